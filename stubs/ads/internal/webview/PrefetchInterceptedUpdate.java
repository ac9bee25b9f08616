// Stand-in for the ad SDK's event-log update that carries the cache request of a prefetch intercepted by the cache.
package ads.internal.webview;

public final class PrefetchInterceptedUpdate implements AdEventLogUpdate {
  public final CacheRequest destination;

  public PrefetchInterceptedUpdate(CacheRequest destination) {
    this.destination = destination;
  }
}
