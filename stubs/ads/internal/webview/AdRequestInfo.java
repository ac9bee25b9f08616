// Stand-in for the ad SDK's ad request info (a type only).
package ads.internal.webview;

public class AdRequestInfo {}
