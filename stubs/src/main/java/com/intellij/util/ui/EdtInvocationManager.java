// Stand-in for the host IDE platform's EdtInvocationManager: only the members this project calls.
package com.intellij.util.ui;

public class EdtInvocationManager {
  /** Runs the task on the event dispatch thread and waits for it. */
  public static void invokeAndWaitIfNeeded(Runnable task) {
    if (java.awt.EventQueue.isDispatchThread()) {
      task.run();
      return;
    }
    try {
      java.awt.EventQueue.invokeAndWait(task);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    }
  }
}
