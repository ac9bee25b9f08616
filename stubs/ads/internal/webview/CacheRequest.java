// Stand-in for the ad SDK's cache request (where a request is cached) (a type only).
package ads.internal.webview;

public class CacheRequest {}
