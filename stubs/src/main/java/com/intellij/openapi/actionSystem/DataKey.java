// Stand-in for the host IDE platform's DataKey: a named key of context data.
package com.intellij.openapi.actionSystem;

import java.util.concurrent.ConcurrentHashMap;

public final class DataKey<T> {
  private static final ConcurrentHashMap<String, DataKey<?>> keys = new ConcurrentHashMap<>();
  private final String name;

  private DataKey(String name) {
    this.name = name;
  }

  @SuppressWarnings("unchecked")
  public static <T> DataKey<T> create(String name) {
    return (DataKey<T>)keys.computeIfAbsent(name, DataKey::new);
  }

  public boolean is(String dataId) {
    return name.equals(dataId);
  }

  public String getName() {
    return name;
  }

  public T getData(DataContext dataContext) {
    return dataContext.getData(this);
  }
}
