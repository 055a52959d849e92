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

  public static <T, R> java.util.List<R> map(java.util.Collection<? extends T> items, java.util.function.Function<? super T, ? extends R> mapper) {
    java.util.List<R> result = new java.util.ArrayList<>(items.size());
    for (T item : items) result.add(mapper.apply(item));
    return result;
  }
  public static <T> java.util.List<T> filter(java.util.Collection<? extends T> items, java.util.function.Predicate<? super T> condition) {
    java.util.List<T> result = new java.util.ArrayList<>();
    for (T item : items) if (condition.test(item)) result.add(item);
    return result;
  }
  public static <T> boolean exists(Iterable<? extends T> items, java.util.function.Predicate<? super T> condition) {
    for (T item : items) if (condition.test(item)) return true;
    return false;
  }

  public static <T> java.util.List<T> filter(T[] items, java.util.function.Predicate<? super T> condition) {
    return filter(java.util.Arrays.asList(items), condition);
  }
}
