package com.intellij.platform.split.connection.config.settings.defaults

// The connection settings under their name in this package; they are written once in ConnectionTimeouts.
typealias ConnectionDefaults = com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionTimeouts
