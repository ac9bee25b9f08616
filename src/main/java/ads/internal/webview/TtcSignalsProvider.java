/*
 * Provides a StageInterval named "ttc" running from the SIGNALS stage to the RENDERER stage.
 */
package ads.internal.webview;

public final class TtcSignalsProvider implements InstanceFactory {
  @Override
  public final Object get() {
    StageInterval interval = new StageInterval("ttc", AdStage.SIGNALS, AdStage.RENDERER);
    NullChecks.checkNotNull(interval, "Cannot return null from a non-@Nullable @Provides method");
    return interval;
  }

  /**
   * Returns the instance from TtcSignalsProviderHolder instead of constructing a new factory.
   */
  public static TtcSignalsProvider create() {
    return TtcSignalsProviderHolder.getInstance();
  }
}
