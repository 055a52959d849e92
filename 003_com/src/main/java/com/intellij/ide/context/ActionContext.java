package com.intellij.ide.context;

/** The action context ({@link com.intellij.ide.core.ActionContext}) under this package's name. */
public class ActionContext extends com.intellij.ide.core.ActionContext {
  private static final ThreadLocal<Boolean> TRACKED = new ThreadLocal<>();

  /** Whether the current work belongs to a tracked user action (used by ClientCausalityRequestInterceptor). */
  public static boolean isTracked() {
    return Boolean.TRUE.equals(TRACKED.get());
  }

}
