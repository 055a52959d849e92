package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(FrameConnection::class.java)
