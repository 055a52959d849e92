// Stand-in for the host IDE platform's MergingUpdateQueue: runs the queued updates after the merging time span;
// an update that an already queued one can eat is dropped.
package com.intellij.util.ui.update;

import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.JComponent;

public class MergingUpdateQueue {
  public static final JComponent ANY_COMPONENT = new JComponent() {
  };

  private final String name;
  private volatile int mergingTimeSpan;
  private final boolean active;
  private final List<Update> pending = new ArrayList<>();

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    this.name = name;
    this.mergingTimeSpan = mergingTimeSpan;
    this.active = isActive;
  }

  public void setMergingTimeSpan(int timeSpan) {
    mergingTimeSpan = timeSpan;
  }

  public int getMergingTimeSpan() {
    return mergingTimeSpan;
  }

  public void queue(Update update) {
    synchronized (pending) {
      for (Update queued : pending) {
        if (queued.canEat(update)) return;
      }
      pending.removeIf(update::canEat);
      pending.add(update);
    }
    if (active) AppExecutorUtil.getAppScheduledExecutorService().schedule(this::flush, mergingTimeSpan, TimeUnit.MILLISECONDS);
  }

  public void flush() {
    List<Update> toRun;
    synchronized (pending) {
      toRun = new ArrayList<>(pending);
      pending.clear();
    }
    toRun.forEach(Runnable::run);
  }

  @Override
  public String toString() {
    return name;
  }
}
