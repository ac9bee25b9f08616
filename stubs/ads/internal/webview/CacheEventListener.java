// Stand-in for the ad SDK's listener for ad requests and ad cache events.
package ads.internal.webview;

public interface CacheEventListener {
  void onAdRequest(AdRequestInfo request);

  void onRequestFailedToLoadFromCache();

  void onCacheKeyRequested(boolean succeeded);

  void onCacheHitNotified(boolean succeeded);

  void onRequestSavedToCache(CacheRequest destination);

  void onPrefetchIntercepted(CacheRequest destination);

  void onRequestLoadedFromCache(CacheRequest destination);
}
