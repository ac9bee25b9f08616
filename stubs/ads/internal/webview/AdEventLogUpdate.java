// Stand-in for the ad SDK's event-log update: what AdEventLog.update accepts.
package ads.internal.webview;

public interface AdEventLogUpdate {}
