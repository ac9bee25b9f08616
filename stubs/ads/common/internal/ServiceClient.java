// Stand-in for the ad SDK's client of a bound Play services service: its service, and its connection callbacks.
package ads.common.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceClient {
  IInterface getService() throws DeadObjectException;

  interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
  }
}
