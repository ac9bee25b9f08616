// Stand-in for the ad SDK's string hash function used by FuzzyHasher.
package ads.internal.webview;

public interface StringHasher {
  long hash(String text);
}
