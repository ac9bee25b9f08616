// Stand-in for the ad SDK's ad loading stages that a timing interval runs between.
package ads.internal.webview;

public enum AdStage {
  SIGNALS,
  RENDERER
}
