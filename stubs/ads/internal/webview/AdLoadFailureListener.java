// Stand-in for the ad SDK's ad load failure listener.
package ads.internal.webview;

public interface AdLoadFailureListener {
  void onAdFailedToLoad(AdLoadError loadAdError);
}
