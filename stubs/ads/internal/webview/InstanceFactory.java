// Stand-in for the ad SDK's dependency-injection factory: a provider that builds what get() returns.
package ads.internal.webview;

public interface InstanceFactory<T> extends InstanceProvider<T> {}
