// Stand-in for the ad SDK's ad cache service client: its lock, its bound client and the service obtained from it.
package ads.internal.webview;

import ads.common.internal.ServiceClient;
import android.os.IInterface;

public final class CacheServiceClient {
  public final Object lock = new Object();
  public ServiceClient client;
  public IInterface service;

  public CacheServiceClient(ServiceClient client) {
    this.client = client;
  }

  public static Object getLock(CacheServiceClient owner) {
    return owner.lock;
  }

  public static ServiceClient getClient(CacheServiceClient owner) {
    return owner.client;
  }

  public static void setService(CacheServiceClient owner, IInterface service) {
    owner.service = service;
  }

  // Drops the client; the service is left as it is.
  public static void disconnect(CacheServiceClient owner) {
    owner.client = null;
  }
}
