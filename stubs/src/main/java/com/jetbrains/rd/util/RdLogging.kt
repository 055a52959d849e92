// Stand-in for the rd framework's default error logger: writes to java.util.logging.
package com.jetbrains.rd.util

import java.util.logging.Level

class Logger(name: String) {
  private val delegate = java.util.logging.Logger.getLogger(name)

  fun log(level: Level, message: String?, throwable: Throwable?) = delegate.log(level, message, throwable)
}

object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: Logger = Logger("rd")
}

fun Logger.error(message: String?, throwable: Throwable? = null) = log(Level.SEVERE, message, throwable)
