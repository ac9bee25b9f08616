/*
 * ThreadFactory that gives every new thread the same configured name and leaves the other thread
 * settings at their defaults.
 */
package ads.internal.webview;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String threadName;

  public NamedThreadFactory(String threadName) {
    this.threadName = threadName;
  }

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, threadName);
  }
}
