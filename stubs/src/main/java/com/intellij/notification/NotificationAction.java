// Stand-in for the host IDE platform's NotificationAction: only the members this project calls.
package com.intellij.notification;

/** An action offered in a notification. */
public abstract class NotificationAction {
  private final String text;

  protected NotificationAction(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public abstract void actionPerformed(Object event, Notification notification);
}
