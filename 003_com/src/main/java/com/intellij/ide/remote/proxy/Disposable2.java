package com.intellij.ide.remote.proxy;

/** Undoes a subscription or binding. */
@FunctionalInterface
public interface Disposable2 {
  void dispose();
}
