/*
 * Builds the set of executor-bound click listeners through ListenerModule, fetching a fresh
 * listener source and executor from their providers on every get.
 */
package ads.internal.webview;

import java.util.Set;
import java.util.concurrent.Executor;

public final class EventListenerSetProvider implements InstanceFactory {
  public final InstanceProvider<ListenerSource> listenerSourceProvider;
  public final InstanceProvider<Executor> executorProvider;

  public EventListenerSetProvider(ListenerModule module, InstanceProvider<ListenerSource> listenerSourceProvider, InstanceProvider<Executor> executorProvider) {
    this.listenerSourceProvider = listenerSourceProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    Set<ExecutorBoundListener<AdClickListener>> listeners =
        ListenerModule.provideClickListeners(this.listenerSourceProvider.get(), this.executorProvider.get());
    // Enforces the non-null contract for the provided set and fails fast with this message instead
    // of handing null to the caller.
    NullChecks.checkNotNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
    return listeners;
  }

  /**
   * Static creation hook that passes its arguments straight to the constructor.
   */
  public static EventListenerSetProvider create(ListenerModule module, InstanceProvider<ListenerSource> listenerSourceProvider, InstanceProvider<Executor> executorProvider) {
    return new EventListenerSetProvider(module, listenerSourceProvider, executorProvider);
  }
}
