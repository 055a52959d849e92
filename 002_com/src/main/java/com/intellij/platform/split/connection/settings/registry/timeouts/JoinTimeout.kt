package com.intellij.platform.split.connection.settings.registry.timeouts

import com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionSetting
import com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionTimeouts
import kotlin.time.Duration

/** How long a closing connection loop may take to end; the setting lives in [ConnectionTimeouts]. */
fun joinTimeout(): ConnectionSetting<Duration> = ConnectionTimeouts.join()
