package com.intellij.platform.split.connection.config.timing.retry

// The connection settings under their name in this package; they are written once in ConnectionTimeouts.
typealias RetrySettings = com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionTimeouts
