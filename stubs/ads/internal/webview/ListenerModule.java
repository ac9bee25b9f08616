// Stand-in for the ad SDK's listener module: binds each click listener of a source to an executor.
package ads.internal.webview;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerModule {
  public static Set<ExecutorBoundListener<AdClickListener>> provideClickListeners(ListenerSource source, Executor executor) {
    Set<ExecutorBoundListener<AdClickListener>> listeners = new LinkedHashSet<>();
    for (AdClickListener listener : source.clickListeners) {
      listeners.add(new ExecutorBoundListener<>(listener, executor));
    }
    return listeners;
  }
}
