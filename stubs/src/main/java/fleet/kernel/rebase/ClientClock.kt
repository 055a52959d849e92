// Stand-in for fleet's rebase clock: the clock of the client's database.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.kernel.VectorClock

fun getClientClock(db: DB): VectorClock? = db.clock
