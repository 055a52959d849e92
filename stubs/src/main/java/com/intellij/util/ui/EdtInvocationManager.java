// Stand-in for the host IDE platform's EdtInvocationManager: only the members this project calls.
package com.intellij.util.ui;

public class EdtInvocationManager {
  /** Runs the task on the event dispatch thread and waits for it. */
  public static void invokeAndWaitIfNeeded(Runnable task) {
    com.intellij.openapi.application.ApplicationManager.getApplication().invokeAndWait(task);
  }
}
