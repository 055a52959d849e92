// Stand-in for the host IDE platform's MessageBus: one bus per owner; connections subscribe listeners to topics.
package com.intellij.util.messages;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
  private static final Map<Object, MessageBus> buses = new WeakHashMap<>();

  private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

  public static MessageBus forOwner(Object owner) {
    synchronized (buses) {
      return buses.computeIfAbsent(owner, o -> new MessageBus());
    }
  }

  public MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  <L> void subscribe(Topic<L> topic, L handler) {
    listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  <L> void unsubscribe(Topic<L> topic, L handler) {
    List<Object> list = listeners.get(topic);
    if (list != null) list.remove(handler);
  }
}
