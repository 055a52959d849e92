// Stand-in for the host IDE platform's ActionCallback: a done/rejected outcome.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
  static {
    DONE.setDone();
  }

  public static final ActionCallback REJECTED = new ActionCallback();
  static {
    REJECTED.setRejected();
  }

  private boolean done;
  private boolean rejected;

  public synchronized ActionCallback setDone() {
    if (done || rejected) return this;
    done = true;
    return this;
  }

  public synchronized ActionCallback setRejected() {
    if (!done) rejected = true;
    return this;
  }
}
