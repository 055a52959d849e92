// Stand-in for fleet's kernel: the transactor of a coroutine, its database and clock waits.
package fleet.kernel

import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withTimeoutOrNull

/** A database snapshot with the vector clock it was taken at. */
class DB(val clock: VectorClock)

/** A vector clock: per replica, the last change seen. */
data class VectorClock(val entries: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(entries)

  fun covers(other: CompressedVectorClock): Boolean = other.clock.all { (replica, time) -> (entries[replica] ?: -1L) >= time }
}

/** The transactor of a coroutine: it holds the current database and waits for clocks. */
class Transactor(val db: DB) : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

private const val CLOCK_WAIT_MILLIS = 5_000L

/** The database of the calling coroutine's transactor. */
suspend fun db(): DB = kotlin.coroutines.coroutineContext[Transactor]?.db ?: throw IllegalStateException("No transactor")

/** Waits until the current transactor's database has seen this clock. */
suspend fun CompressedVectorClock.await() {
  val transactor = kotlin.coroutines.coroutineContext[Transactor] ?: return
  withTimeoutOrNull(CLOCK_WAIT_MILLIS) {
    while (!transactor.db.clock.covers(this@await)) kotlinx.coroutines.delay(10)
  } ?: throw TimedOutWaitingForClockException("Timed out waiting for clock $this")
}
