// Stand-in for the host IDE platform's NotificationsManagerImpl: only the client-property key this project reads.
package com.intellij.notification.impl;

import com.intellij.openapi.util.Key;

public final class NotificationsManagerImpl {
  public static final Key<Boolean> NOTIFICATION_BALLOON_FLAG = Key.create("notificationBalloon");
}
