/*
 * Factory that builds a new ServiceProvider on every get from two task runners and a config
 * resolved right away, plus the backend provider passed through LazyProviders.lazy.
 */
package ads.internal.webview;

public final class ServiceProviderFactory implements InstanceFactory {
  public final InstanceProvider<TaskRunner> primaryRunnerProvider;
  public final InstanceProvider<TaskRunner> secondaryRunnerProvider;
  public final InstanceProvider<ServiceConfig> configProvider;
  public final InstanceProvider<ServiceBackend> backendProvider;

  public ServiceProviderFactory(InstanceProvider<TaskRunner> primaryRunnerProvider, InstanceProvider<TaskRunner> secondaryRunnerProvider, InstanceProvider<ServiceConfig> configProvider, InstanceProvider<ServiceBackend> backendProvider) {
    this.primaryRunnerProvider = primaryRunnerProvider;
    this.secondaryRunnerProvider = secondaryRunnerProvider;
    this.configProvider = configProvider;
    this.backendProvider = backendProvider;
  }

  /**
   * Static creation hook that passes all four providers straight to the constructor.
   */
  public static ServiceProviderFactory create(InstanceProvider<TaskRunner> primaryRunnerProvider, InstanceProvider<TaskRunner> secondaryRunnerProvider, InstanceProvider<ServiceConfig> configProvider, InstanceProvider<ServiceBackend> backendProvider) {
    return new ServiceProviderFactory(primaryRunnerProvider, secondaryRunnerProvider, configProvider, backendProvider);
  }

  @Override
  public final Object get() {
    // Only the backend provider is wrapped instead of resolved, so backendProvider.get is not
    // called here, while the runners and config are fetched on each call.
    return new ServiceProvider(primaryRunnerProvider.get(), secondaryRunnerProvider.get(), configProvider.get(), LazyProviders.lazy(backendProvider));
  }
}
