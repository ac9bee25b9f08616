/*
 * Global holder for a ServiceDelegate; volatile makes a replaced delegate visible to all threads,
 * and it starts as a default delegate built with null.
 */
package ads.internal.webview;

public final class ServiceHolder {
  public static volatile ServiceDelegate delegate = new DefaultServiceDelegate(null);

  public static ServiceDelegate getDelegate() {
    return delegate;
  }
}
