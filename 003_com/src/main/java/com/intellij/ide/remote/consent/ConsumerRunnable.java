package com.intellij.ide.remote.consent;

public class ConsumerRunnable {
  public ConsumerRunnable(Object p0, Object p1) { }
}
