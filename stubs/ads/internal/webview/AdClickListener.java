// Stand-in for the ad SDK's ad click listener.
package ads.internal.webview;

public interface AdClickListener {
  void onAdClicked();
}
