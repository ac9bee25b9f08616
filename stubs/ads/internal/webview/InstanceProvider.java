// Stand-in for the ad SDK's dependency-injection provider: get() hands out an instance.
package ads.internal.webview;

public interface InstanceProvider<T> {
  T get();
}
