package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text shown to a guest whose connection the host declined for [reason]: the bundle's message for the empty key. */
class DeclineReasonMapper(@Suppress("unused") private val reason: ConnectionDeclineReason) {
  fun message(): String = PlatformFrontendSplitBundle.message("")
}
