// Stand-in for the ad SDK's logger: errors go to the Android log under the tag "Ads".
package ads.internal.webview;

import android.util.Log;

public final class AdLog {
  public static void error(String message, Throwable t) {
    Log.e("Ads", message, t);
  }
}
