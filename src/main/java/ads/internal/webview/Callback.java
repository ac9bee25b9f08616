/*
 * Single-method interface for a no-argument action that returns nothing.
 */
package ads.internal.webview;

public interface Callback {
  void execute();
}
