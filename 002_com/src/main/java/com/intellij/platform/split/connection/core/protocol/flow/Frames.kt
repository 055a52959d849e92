package com.intellij.platform.split.connection.core.protocol.flow

// The frames under their names in this package; they are written once in session.flow.frames.
typealias Frame = com.intellij.platform.split.connection.session.flow.frames.Frame
typealias Ack = com.intellij.platform.split.connection.session.flow.frames.Ack
typealias FrameCodec = com.intellij.platform.split.connection.session.flow.frames.FrameCodec
