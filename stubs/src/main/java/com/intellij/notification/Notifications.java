// Stand-in for the host IDE platform's Notifications bus: notifications go to the subscribed listeners.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class Notifications {
  private static final List<BiConsumer<Notification, Project>> listeners = new CopyOnWriteArrayList<>();

  public static void subscribe(BiConsumer<Notification, Project> listener) {
    listeners.add(listener);
  }

  public static void unsubscribe(BiConsumer<Notification, Project> listener) {
    listeners.remove(listener);
  }

  public static void notify(Notification notification, Project project) {
    for (BiConsumer<Notification, Project> listener : listeners) listener.accept(notification, project);
  }

  /** The application-wide notification bus. */
  public static final class Bus {
    public static void notify(Notification notification) {
      Notifications.notify(notification, null);
    }
  }
}
