// Stand-in for the host IDE platform's EdtExecutorService: only the members this project calls.
package com.intellij.util.concurrency;

import java.util.concurrent.Executor;

/** Runs tasks on the event dispatch thread. */
public class EdtExecutorService {
  private static final Executor instance = java.awt.EventQueue::invokeLater;

  public static Executor getInstance() {
    return instance;
  }
}
