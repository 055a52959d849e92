package com.jetbrains.rdserver.idle

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import java.time.LocalTime

class IdleTrackerTest {
  @Test
  fun `within timeout until five minutes after the lifetime ends`() {
    val lifetime = LifetimeDefinition()
    val tracker = IdleTracker(lifetime)
    assertTrue(tracker.isWithinTimeout())
    lifetime.terminate()
    assertTrue(tracker.isWithinTimeout())

    assumeTrue(LocalTime.now().isAfter(LocalTime.of(0, 10)))
    IdleTracker::class.java.getDeclaredField("lastActive").apply { isAccessible = true }
      .set(tracker, LocalTime.now().minusMinutes(6))
    assertFalse(tracker.isWithinTimeout())
  }
}
