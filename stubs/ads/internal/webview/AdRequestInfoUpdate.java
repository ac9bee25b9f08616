// Stand-in for the ad SDK's event-log update that carries an ad request's info.
package ads.internal.webview;

public final class AdRequestInfoUpdate implements AdEventLogUpdate {
  public final AdRequestInfo request;

  public AdRequestInfoUpdate(AdRequestInfo request) {
    this.request = request;
  }
}
