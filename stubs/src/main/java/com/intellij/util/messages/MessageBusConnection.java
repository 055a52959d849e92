// Stand-in for the host IDE platform's MessageBusConnection: subscriptions that end when the connection is disconnected.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import java.util.ArrayList;
import java.util.List;

public final class MessageBusConnection implements Disposable {
  private final MessageBus bus;
  private final List<Runnable> unsubscribers = new ArrayList<>();

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    bus.subscribe(topic, handler);
    synchronized (unsubscribers) {
      unsubscribers.add(() -> bus.unsubscribe(topic, handler));
    }
  }

  public void disconnect() {
    synchronized (unsubscribers) {
      unsubscribers.forEach(Runnable::run);
      unsubscribers.clear();
    }
  }

  @Override
  public void dispose() {
    disconnect();
  }
}
