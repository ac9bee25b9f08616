// Stand-in for the ad SDK's ad load error: its error code.
package ads.internal.webview;

public final class AdLoadError {
  public final int errorCode;

  public AdLoadError(int errorCode) {
    this.errorCode = errorCode;
  }
}
