// Stand-in for fleet's KLoggers: loggers by class.
package fleet.util.logging

import java.util.logging.Logger
import kotlin.reflect.KClass

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(Logger.getLogger(owner.java.name))
}
