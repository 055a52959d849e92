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

  public String getGroupId() {
    return groupId;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }
}
