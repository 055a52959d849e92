// Stand-in for fleet's KLogger: a logger with level checks, written to java.util.logging.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger

class KLogger(private val delegate: Logger) {
  fun isTraceEnabled(): Boolean = delegate.isLoggable(Level.FINEST)

  fun isWarnEnabled(): Boolean = delegate.isLoggable(Level.WARNING)

  fun trace(message: Any?) = delegate.finest(message.toString())

  fun warn(t: Throwable, message: Any?) = delegate.log(Level.WARNING, message.toString(), t)
}
