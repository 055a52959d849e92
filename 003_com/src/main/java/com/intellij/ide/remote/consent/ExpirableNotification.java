package com.intellij.ide.remote.consent;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification that can be withdrawn once it no longer applies. */
public class ExpirableNotification extends Notification {
  private final long key;
  private volatile boolean expired;

  public ExpirableNotification(String title, String content, NotificationType type, long key) {
    super("", title, content, type);
    this.key = key;
  }

  public void expire() {
    expired = true;
  }

  public boolean isExpired() {
    return expired;
  }
}
