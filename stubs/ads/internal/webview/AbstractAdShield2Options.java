// Stand-in for the ad SDK's abstract AdShield2 options value type: the three getters.
package ads.internal.webview;

public abstract class AbstractAdShield2Options {
  public abstract String getClientVersion();

  public abstract boolean getShouldGetAdvertisingId();

  public abstract boolean getIsGooglePlayServicesAvailable();
}
