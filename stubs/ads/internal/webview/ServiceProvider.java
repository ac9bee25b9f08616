// Stand-in for the ad SDK's service provider: holds the two runners, the config and the lazy backend it is built with.
package ads.internal.webview;

public final class ServiceProvider {
  public final TaskRunner primaryRunner;
  public final TaskRunner secondaryRunner;
  public final ServiceConfig config;
  public final InstanceProvider<ServiceBackend> backend;

  public ServiceProvider(TaskRunner primaryRunner, TaskRunner secondaryRunner, ServiceConfig config, InstanceProvider<ServiceBackend> backend) {
    this.primaryRunner = primaryRunner;
    this.secondaryRunner = secondaryRunner;
    this.config = config;
    this.backend = backend;
  }
}
