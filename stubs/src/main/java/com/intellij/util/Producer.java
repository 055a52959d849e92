// Stand-in for the host IDE platform's Producer.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
