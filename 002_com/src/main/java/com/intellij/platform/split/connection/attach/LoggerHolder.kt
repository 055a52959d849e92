package com.intellij.platform.split.connection.attach

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(TransportCreatorRegistry::class.java)

/** The attach package's [logger] for callers that ask a holder for it. */
object LoggerHolder {
  fun getLogger(): Logger = logger
}
