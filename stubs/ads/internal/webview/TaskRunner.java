// Stand-in for the ad SDK's task runner (a type only).
package ads.internal.webview;

public class TaskRunner {}
