package com.jetbrains.rdserver.idle

import com.jetbrains.rd.util.lifetime.Lifetime
import java.time.Instant
import java.time.temporal.ChronoUnit

class IdleTracker(lifetime: Lifetime) {
    private var lastActive: Instant? = null

    init {
        lifetime.onTermination {
            updateTimestamp()
        }
    }

    // True when no termination was recorded yet or it happened less than five minutes ago
    fun isWithinTimeout(): Boolean {
        val last = lastActive ?: return true
        val diff = ChronoUnit.MINUTES.between(last, Instant.now()).toDouble()
        return diff < 5
    }

    private fun updateTimestamp() {
        lastActive = Instant.now()
    }
}
