// Stand-in for the host IDE platform's ContainerUtil: only the members this project calls.
package com.intellij.util.containers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> List<T> createConcurrentList() {
    return new CopyOnWriteArrayList<>();
  }
}
