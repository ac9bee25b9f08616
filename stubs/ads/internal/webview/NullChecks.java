// Stand-in for the ad SDK's null check for provided values.
package ads.internal.webview;

public final class NullChecks {
  public static <T> T checkNotNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
