package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.ui.CWMHostNotifications
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CwmHostBalloonIdsHolderTest {
  @Test
  fun `every host display id is reported once`() {
    val ids = CwmHostBalloonIdsHolder().getBalloonIds()

    assertEquals(CWMHostNotifications.DisplayId.entries.map { it.value }, ids)
    assertEquals(ids.size, ids.toSet().size)
  }
}
