package com.intellij.ide.remote.consent;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task once the application has started. */
public class RunOnAppStartListener implements AppLifecycleListener {
  private final Runnable task;

  public RunOnAppStartListener(Runnable task) {
    this.task = task;
  }

  @Override
  public void appStarted() {
    task.run();
  }
}
