package com.intellij.cwm.connection

import com.jetbrains.thinclient.connection.ConnectionCode

/** The [ConnectionCode] of an exit code; an unknown code counts as [ConnectionCode.ERROR]. */
fun Int.toConnectionCode(): ConnectionCode = ConnectionCode.entries.firstOrNull { it.exitCode == this } ?: ConnectionCode.ERROR
