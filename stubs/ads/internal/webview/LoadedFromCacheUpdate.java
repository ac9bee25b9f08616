// Stand-in for the ad SDK's event-log update that carries the cache request of a request loaded from the cache.
package ads.internal.webview;

public final class LoadedFromCacheUpdate implements AdEventLogUpdate {
  public final CacheRequest destination;

  public LoadedFromCacheUpdate(CacheRequest destination) {
    this.destination = destination;
  }
}
