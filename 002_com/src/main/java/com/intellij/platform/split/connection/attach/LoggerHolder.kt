package com.intellij.platform.split.connection.attach

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(TransportCreatorRegistry::class.java)
