// Stand-in for the host IDE platform's Notifications bus: where notifications are posted; nothing here shows them.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public final class Notifications {
  public static void notify(Notification notification, Project project) {
  }

  /** The application-wide notification bus. */
  public static final class Bus {
    public static void notify(Notification notification) {
      Notifications.notify(notification, null);
    }
  }
}
