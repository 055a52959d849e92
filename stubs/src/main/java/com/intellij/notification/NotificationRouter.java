// Stand-in for the host IDE platform's NotificationRouter: a hook that may take a notification over.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public interface NotificationRouter {
  boolean routeNotification(Notification notification, Project project);
}
