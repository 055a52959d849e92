package com.intellij.platform.split.connection.transport.flow.ack

// The ack frame under its name in this package; it is written once in session.flow.frames.
typealias Ack = com.intellij.platform.split.connection.session.flow.frames.Ack
