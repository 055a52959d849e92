package com.intellij.cwm.frontend.telephony

/** Where the session's Jitsi call runs; null when no server is set. */
interface JitsiUrlProvider {
  fun getJitsiUrl(): String?
}
