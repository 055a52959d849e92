// Stand-in for the host IDE platform's Alarm: only the members this project calls.
package com.intellij.util;

public class Alarm {
  private volatile boolean disposed;

  public Alarm() {
  }

  /** An alarm that stops when the parent is disposed. */
  public Alarm(com.intellij.openapi.Disposable parent) {
    com.intellij.openapi.util.Disposer.register(parent, this::dispose);
  }

  public void addRequest(Runnable request, int delayMillis) {
    addRequest(request, delayMillis, null);
  }

  /** Runs the request on the event thread after the delay, unless the alarm is disposed by then. */
  public void addRequest(Runnable request, int delayMillis, com.intellij.openapi.application.ModalityState modalityState) {
    if (disposed) return;
    com.intellij.util.concurrency.AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> java.awt.EventQueue.invokeLater(() -> {
      if (!disposed) request.run();
    }), delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void dispose() {
    disposed = true;
  }
}
