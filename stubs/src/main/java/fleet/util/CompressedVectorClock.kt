// Stand-in for fleet's CompressedVectorClock: a vector clock as sent over the wire.
package fleet.util

import kotlinx.serialization.Serializable

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)
