// Stand-in for the ad SDK's holder of the single TtcSignalsProvider.
package ads.internal.webview;

public final class TtcSignalsProviderHolder {
  public static final TtcSignalsProvider INSTANCE = new TtcSignalsProvider();

  public static TtcSignalsProvider getInstance() {
    return INSTANCE;
  }
}
