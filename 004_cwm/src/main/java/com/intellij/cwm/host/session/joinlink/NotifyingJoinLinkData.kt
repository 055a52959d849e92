package com.intellij.cwm.host.session.joinlink

import com.intellij.cwm.host.notifications.GuestNotificationProvider

/** Join-link data whose creator wants to hear about guests joining and leaving. */
interface NotifyingJoinLinkData {
  fun notificationProvider(): GuestNotificationProvider?
}
