// Stand-in for the ad SDK's ad impression listener.
package ads.internal.webview;

public interface AdImpressionListener {
  void onAdImpression();
}
