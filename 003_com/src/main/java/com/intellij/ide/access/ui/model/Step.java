package com.intellij.ide.access.ui.model;

import com.intellij.ide.remote.proxy.ChannelApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** One step of the licence dialog: named values (the back action, the content) that panels follow. */
public class Step {
  public static final Key<Runnable> BACK_ACTION = new Key<>();
  public static final Key<ChannelApi> CONTENT = new Key<>();

  private final Map<Key<?>, Object> values = new HashMap<>();
  private final Map<Key<?>, List<Consumer<Object>>> listeners = new HashMap<>();

  /** Calls the listener with the current value and again whenever it changes. */
  @SuppressWarnings("unchecked")
  public synchronized <V> void onStepChange(Key<V> key, Consumer<V> listener) {
    listeners.computeIfAbsent(key, k -> new ArrayList<>()).add((Consumer<Object>) listener);
    listener.accept((V) values.get(key));
  }

  public synchronized <V> void set(Key<V> key, V value) {
    values.put(key, value);
    for (Consumer<Object> listener : listeners.getOrDefault(key, List.of())) listener.accept(value);
  }

  /** Applies what the user chose in this step; a plain step has nothing to apply. */
  public void apply() {
  }

  /** The name of a value of a step. */
  public static final class Key<V> {
  }
}
