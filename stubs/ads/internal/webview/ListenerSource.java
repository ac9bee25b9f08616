// Stand-in for the ad SDK's source of event listeners: the click listeners it holds.
package ads.internal.webview;

import java.util.List;

public final class ListenerSource {
  public final List<AdClickListener> clickListeners;

  public ListenerSource(List<AdClickListener> clickListeners) {
    this.clickListeners = clickListeners;
  }
}
