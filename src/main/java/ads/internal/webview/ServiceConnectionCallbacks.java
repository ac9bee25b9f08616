/*
 * Connection callbacks that publish or clear the cache service on a CacheServiceClient while
 * holding its lock, then wake any threads waiting on that lock.
 */
package ads.internal.webview;

import ads.common.internal.ServiceClient;
import android.os.Bundle;
import android.os.DeadObjectException;

public final class ServiceConnectionCallbacks
    implements ServiceClient.ConnectionCallbacks {
  public final CacheServiceClient cacheOwner;

  public ServiceConnectionCallbacks(CacheServiceClient cacheOwner) {
    this.cacheOwner = cacheOwner;
  }

  @Override
  public final void onConnected(Bundle bundle) {
    synchronized (CacheServiceClient.getLock(this.cacheOwner)) {
      try {
        // If the client is already gone, no service is set; a DeadObjectException from getService
        // disconnects the owner instead.
        if (CacheServiceClient.getClient(this.cacheOwner) != null) {
          CacheServiceClient.setService(
              this.cacheOwner,
              CacheServiceClient.getClient(this.cacheOwner).getService());
        }
      } catch (DeadObjectException e) {
        AdLog.error("Unable to obtain a cache service instance.", e);
        CacheServiceClient.disconnect(this.cacheOwner);
      }
      // Wakes waiters on every path, success or failure, so they recheck the service state rather
      // than block forever.
      CacheServiceClient.getLock(this.cacheOwner).notifyAll();
    }
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    synchronized (CacheServiceClient.getLock(this.cacheOwner)) {
      // Clearing the service under the lock makes waiters see that none is available until a later
      // onConnected.
      CacheServiceClient.setService(this.cacheOwner, null);
      CacheServiceClient.getLock(this.cacheOwner).notifyAll();
    }
  }
}
