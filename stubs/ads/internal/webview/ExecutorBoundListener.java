// Stand-in for the ad SDK's listener paired with the executor it is called on.
package ads.internal.webview;

import java.util.concurrent.Executor;

public final class ExecutorBoundListener<T> {
  public final T listener;
  public final Executor executor;

  public ExecutorBoundListener(T listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
