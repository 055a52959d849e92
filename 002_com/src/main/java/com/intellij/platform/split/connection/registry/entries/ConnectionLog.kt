package com.intellij.platform.split.connection.registry.entries

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(WireEntryRegistry::class.java)
