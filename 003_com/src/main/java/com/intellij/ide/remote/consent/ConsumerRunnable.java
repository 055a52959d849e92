package com.intellij.ide.remote.consent;

public class ConsumerRunnable {
  public ConsumerRunnable(Object arg, Object arg2) { }
}
