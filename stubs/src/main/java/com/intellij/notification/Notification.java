// Stand-in for the host IDE platform's Notification: a group, title and content.
package com.intellij.notification;

public class Notification {
  private final String groupId;
  private final String title;
  private final String content;

  public Notification(String groupId, String title, String content) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
  }

  private NotificationType type = NotificationType.INFORMATION;

  public Notification(String groupId, String title, String content, NotificationType type) {
    this(groupId, title, content);
    this.type = type;
  }

  public NotificationType getType() {
    return type;
  }

  /** Shows the notification: it is posted on the notification bus. */
  public void notify(com.intellij.openapi.project.Project project) {
    Notifications.notify(this, project);
  }

  public String getGroupId() {
    return groupId;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public Notification addAction(Object action) { return this; }
}
