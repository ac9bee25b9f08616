// Stand-in for the ad SDK's service delegate type that ServiceHolder hands out.
package ads.internal.webview;

public interface ServiceDelegate {}
