// Stand-in for the ad SDK's named timing interval between two ad stages.
package ads.internal.webview;

public final class StageInterval {
  public final String name;
  public final AdStage start;
  public final AdStage end;

  public StageInterval(String name, AdStage start, AdStage end) {
    this.name = name;
    this.start = start;
    this.end = end;
  }
}
