package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text shown to a guest whose connection the host declined for [reason]: the first commit gives no key, so "". */
class DeclineReasonMapper(@Suppress("unused") private val reason: ConnectionDeclineReason) {
  fun message(): String = PlatformFrontendSplitBundle.message("")
}
