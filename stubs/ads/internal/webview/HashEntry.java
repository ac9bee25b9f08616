// Stand-in for the ad SDK's fuzzy-hash queue entry: one n-gram's text.
package ads.internal.webview;

public final class HashEntry {
  public final String text;

  public HashEntry(String text) {
    this.text = text;
  }
}
