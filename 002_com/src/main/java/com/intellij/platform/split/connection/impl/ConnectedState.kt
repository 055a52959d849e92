package com.intellij.platform.split.connection.impl

/** The host-side name of the session's connected state; one state under two names. */
typealias ConnectedState = com.intellij.platform.split.connection.session.ConnectedState
