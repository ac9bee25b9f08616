// Stand-in for the ad SDK's service backend (a type only).
package ads.internal.webview;

public class ServiceBackend {}
