/*
 * Reports the string value of each CWMHostNotifications.DisplayId constant as a known balloon id
 * for usage statistics.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

class CwmHostBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    return CWMHostNotifications.DisplayId.values().map { it.value }
  }
}
