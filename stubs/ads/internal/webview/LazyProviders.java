// Stand-in for the ad SDK's lazy provider wrapper: the wrapped provider is asked once, on first get().
package ads.internal.webview;

public final class LazyProviders {
  public static <T> InstanceProvider<T> lazy(InstanceProvider<T> provider) {
    return new InstanceProvider<T>() {
      private boolean done;
      private T instance;

      @Override
      public synchronized T get() {
        if (!done) {
          instance = provider.get();
          done = true;
        }
        return instance;
      }
    };
  }
}
