package com.intellij.cwm.host.notifications

/** Gives the handler that join-link notifications go to. */
fun interface GuestNotificationProvider {
  fun notificationHandler(): GuestNotificationHandler
}
