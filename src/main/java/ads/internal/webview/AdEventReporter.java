/*
 * Turns ad request, load, impression, click, cache and prefetch callbacks into entries in one
 * shared AdEventLog. The constructor logs the request itself, and then each callback either
 * records an AdEventType, pushes an update object, or does both. Only the impression and click
 * methods synchronize on the instance; the clicked flag they guard splits the first click from
 * later ones.
 */
package ads.internal.webview;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class AdEventReporter
    implements AdLoadFailureListener,
        AdImpressionListener,
        AdLoadedListener,
        RewardListener,
        CacheEventListener,
        AdClickListener {
  public final AdEventLog eventLog;

  /**
   * Starts false and only goes to true, inside the synchronized onAdClicked, so exactly one
   * AD_FIRST_CLICK is recorded per reporter.
   */
  @GuardedBy("this")
  public boolean clicked = false;

  /**
   * Logging happens in the constructor, so AD_REQUEST, plus REQUEST_IS_PREFETCH when a prefetch
   * request is given, always comes before any callback event.
   */
  public AdEventReporter(AdEventLog eventLog, @Nullable PrefetchRequest prefetchRequest) {
    this.eventLog = eventLog;
    eventLog.record(AdEventType.AD_REQUEST);
    if (prefetchRequest != null) {
      eventLog.record(AdEventType.REQUEST_IS_PREFETCH);
    }
  }

  @Override
  public final void onAdFailedToLoad(AdLoadError loadAdError) {
    // Each known error code maps to its own failure event, for example code 3 records
    // AD_FAILED_TO_LOAD_NO_FILL; case order has no effect on a switch.
    switch (loadAdError.errorCode) {
      case 1:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_INVALID_REQUEST);
        return;
      case 2:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_NETWORK_ERROR);
        return;
      case 3:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_NO_FILL);
        return;
      case 4:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_TIMEOUT);
        return;
      case 7:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_NOT_FOUND);
        return;
      case 5:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_CANCELLED);
        return;
      case 6:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD_NO_ERROR);
        return;
      // Codes outside 1 to 7, such as 0 or negative values, fall back to the generic
      // AD_FAILED_TO_LOAD.
      default:
        this.eventLog.record(AdEventType.AD_FAILED_TO_LOAD);
        return;
    }
  }

  @Override
  public final void onAdLoaded() {
    eventLog.record(AdEventType.AD_LOADED);
  }

  @Override
  public final synchronized void onAdImpression() {
    this.eventLog.record(AdEventType.AD_IMPRESSION);
  }

  @Override
  public final synchronized void onAdClicked() {
    if (!this.clicked) {
      this.eventLog.record(AdEventType.AD_FIRST_CLICK);
      this.clicked = true;
      return;
    }
    this.eventLog.record(AdEventType.AD_SUBSEQUENT_CLICK);
  }

  @Override
  public final void onRewarded(AdReward rewardItem) {

  }

  @Override
  public final void onRequestFailedToLoadFromCache() {
    this.eventLog.record(AdEventType.REQUEST_FAILED_TO_LOAD_FROM_CACHE);
  }

  @Override
  public final void onCacheKeyRequested(boolean succeeded) {
    this.eventLog.record(
        succeeded
            ? AdEventType.REQUESTED_CACHE_KEY_FROM_SERVICE_SUCCEEDED
            : AdEventType.REQUESTED_CACHE_KEY_FROM_SERVICE_FAILED);
  }

  @Override
  public final void onCacheHitNotified(boolean succeeded) {
    this.eventLog.record(
        succeeded
            ? AdEventType.NOTIFIED_CACHE_HIT_TO_SERVICE_SUCCEEDED
            : AdEventType.NOTIFIED_CACHE_HIT_TO_SERVICE_FAILED);
  }

  @Override
  public final void onAdRequest(AdRequestInfo request) {
    // This only updates the log with the request details and records no event type.
    this.eventLog.update(new AdRequestInfoUpdate(request));
  }

  @Override
  public final void onRequestSavedToCache(CacheRequest destination) {
    // The update is applied before the matching event is recorded, so the destination is already
    // in the log when the event lands; the next two methods keep the same order.
    this.eventLog.update(new SavedToCacheUpdate(destination));
    this.eventLog.record(AdEventType.REQUEST_SAVED_TO_CACHE);
  }

  @Override
  public final void onPrefetchIntercepted(CacheRequest destination) {
    this.eventLog.update(new PrefetchInterceptedUpdate(destination));
    this.eventLog.record(AdEventType.REQUEST_PREFETCH_INTERCEPTED);
  }

  @Override
  public final void onRequestLoadedFromCache(CacheRequest destination) {
    this.eventLog.update(new LoadedFromCacheUpdate(destination));
    this.eventLog.record(AdEventType.REQUEST_LOADED_FROM_CACHE);
  }
}
