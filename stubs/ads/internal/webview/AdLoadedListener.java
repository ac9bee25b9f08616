// Stand-in for the ad SDK's ad loaded listener.
package ads.internal.webview;

public interface AdLoadedListener {
  void onAdLoaded();
}
