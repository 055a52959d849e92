package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text shown to a guest whose connection the host declined for [reason]. */
class DeclineReasonMapper(private val reason: ConnectionDeclineReason) {
  fun message(): String = PlatformFrontendSplitBundle.message(
    when (reason) {
      ConnectionDeclineReason.UserDeclined -> "connection.declined.user"
      ConnectionDeclineReason.GuestLimitReached -> "connection.declined.guest.limit"
      ConnectionDeclineReason.OtherControllerLaunched -> "connection.declined.other.controller"
      ConnectionDeclineReason.HostExit -> "connection.declined.host.exit"
    }
  )
}
