// Stand-in for the ad SDK's prefetch request (a type only).
package ads.internal.webview;

public class PrefetchRequest {}
