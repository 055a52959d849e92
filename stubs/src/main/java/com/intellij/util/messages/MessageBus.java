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

  /** A connection that lives as long as the bus. */
  public MessageBusConnection simpleConnect() {
    return connect();
  }

  /** A connection disconnected when the parent is disposed. */
  public MessageBusConnection connect(com.intellij.openapi.Disposable parentDisposable) {
    MessageBusConnection connection = new MessageBusConnection(this);
    com.intellij.openapi.util.Disposer.register(parentDisposable, connection);
    return connection;
  }

  /** A publisher whose calls go, in order, to every listener subscribed to the topic. */
  @SuppressWarnings("unchecked")
  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return (L)java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) {
        return switch (method.getName()) {
          case "hashCode" -> System.identityHashCode(proxy);
          case "equals" -> proxy == args[0];
          default -> topic.toString();
        };
      }
      List<Object> handlers = listeners.get(topic);
      if (handlers != null) {
        for (Object handler : handlers) {
          try {
            method.invoke(handler, args);
          }
          catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      return null;
    });
  }

  <L> void subscribe(Topic<L> topic, L handler) {
    listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  <L> void unsubscribe(Topic<L> topic, L handler) {
    List<Object> list = listeners.get(topic);
    if (list != null) list.remove(handler);
  }
}
