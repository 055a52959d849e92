package com.jetbrains.rdserver.idle

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.time.Duration
import java.time.Instant

class IdleTrackerTest {
  @Test
  fun `within timeout until five minutes after the lifetime ends`() {
    val lifetime = LifetimeDefinition()
    val tracker = IdleTracker(lifetime)
    assertTrue(tracker.isWithinTimeout())
    lifetime.terminate()
    assertTrue(tracker.isWithinTimeout())

    val lastActive = IdleTracker::class.java.getDeclaredField("lastActive").apply { isAccessible = true }
    lastActive.set(tracker, Instant.now().minus(Duration.ofMinutes(6)))
    assertFalse(tracker.isWithinTimeout())
    // nearly a day back: its time of day lies a few minutes ahead of now
    lastActive.set(tracker, Instant.now().minus(Duration.ofDays(1)).plus(Duration.ofMinutes(3)))
    assertFalse(tracker.isWithinTimeout())
  }
}
