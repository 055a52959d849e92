// Stand-in for the host IDE platform's ActionCallback: a done/rejected outcome with listeners.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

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
  private final List<Runnable> onDone = new ArrayList<>();

  public synchronized ActionCallback setDone() {
    if (done || rejected) return this;
    done = true;
    onDone.forEach(Runnable::run);
    onDone.clear();
    return this;
  }

  public synchronized ActionCallback setRejected() {
    if (!done) rejected = true;
    return this;
  }

  public synchronized ActionCallback doWhenDone(Runnable runnable) {
    if (done) runnable.run();
    else onDone.add(runnable);
    return this;
  }

  public synchronized boolean isDone() {
    return done;
  }
}
