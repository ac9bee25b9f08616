// Stand-in for the ad SDK's default service delegate: wraps the service it is given (none by default).
package ads.internal.webview;

public final class DefaultServiceDelegate implements ServiceDelegate {
  public final Object service;

  public DefaultServiceDelegate(Object service) {
    this.service = service;
  }
}
