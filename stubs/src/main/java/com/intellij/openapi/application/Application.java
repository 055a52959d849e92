// Stand-in for the host IDE platform's Application: only the members this project calls.
package com.intellij.openapi.application;

public interface Application {
  boolean isHeadlessEnvironment();

  void runWriteAction(Runnable action);

  void exit(boolean force, boolean exitConfirmed, boolean restart);

  default void invokeLater(Runnable runnable) {
    java.awt.EventQueue.invokeLater(runnable);
  }

  default boolean isDispatchThread() {
    return java.awt.EventQueue.isDispatchThread();
  }
}
