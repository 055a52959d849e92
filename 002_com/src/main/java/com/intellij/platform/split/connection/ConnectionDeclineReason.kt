package com.intellij.platform.split.connection

/**
 * Why the host declined a connection.
 */
enum class ConnectionDeclineReason {
  UserDeclined,
  GuestLimitReached,
  OtherControllerLaunched,
  HostExit,
}
