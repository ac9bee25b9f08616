// Stand-in for the ad SDK's event-log update that carries the cache request of a request saved to the cache.
package ads.internal.webview;

public final class SavedToCacheUpdate implements AdEventLogUpdate {
  public final CacheRequest destination;

  public SavedToCacheUpdate(CacheRequest destination) {
    this.destination = destination;
  }
}
