// Stand-in for the ad SDK's reward item (a type only).
package ads.internal.webview;

public class AdReward {}
