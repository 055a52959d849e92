// Stand-in for the host IDE platform's AppExecutorUtil: one shared pool of daemon threads.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private static final ExecutorService SERVICE = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "ApplicationImpl pooled thread");
    t.setDaemon(true);
    return t;
  });

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return SERVICE;
  }

  private static final java.util.concurrent.ScheduledExecutorService scheduled =
      java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "scheduled"); t.setDaemon(true); return t; });
  public static java.util.concurrent.ScheduledExecutorService getAppScheduledExecutorService() { return scheduled; }
}
