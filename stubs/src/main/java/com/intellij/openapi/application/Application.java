// Stand-in for the host IDE platform's Application: only the members this project calls.
package com.intellij.openapi.application;

public interface Application extends com.intellij.openapi.util.UserDataHolder {
  boolean isHeadlessEnvironment();

  void runWriteAction(Runnable action);

  void exit(boolean force, boolean exitConfirmed, boolean restart);

  default void invokeLater(Runnable runnable) {
    java.awt.EventQueue.invokeLater(runnable);
  }

  /** Runs the action on the event dispatch thread and waits for it. */
  default void invokeAndWait(Runnable runnable) {
    if (java.awt.EventQueue.isDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      java.awt.EventQueue.invokeAndWait(runnable);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException runtime) throw runtime;
      if (cause instanceof Error error) throw error;
      throw new RuntimeException(cause);
    }
  }

  default boolean isDisposed() {
    return false;
  }

  default com.intellij.util.messages.MessageBus getMessageBus() {
    return com.intellij.util.messages.MessageBus.forOwner(this);
  }

}
