// Stand-in for the host IDE platform's NotificationsManager: only the members this project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

/** The notifications on screen. This stand-in shows none, so every query answers an empty array. */
public class NotificationsManager {
  private static final NotificationsManager instance = new NotificationsManager();

  public static NotificationsManager getNotificationsManager() {
    return instance;
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    return (T[]) java.lang.reflect.Array.newInstance(type, 0);
  }
}
