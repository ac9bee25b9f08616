// Stand-in for the ad SDK's service configuration (a type only).
package ads.internal.webview;

public class ServiceConfig {}
