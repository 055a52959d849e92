package com.intellij.platform.split.connection.stats.model

import com.intellij.platform.split.connection.stats.entity.model.EntityStatistics

/** Traffic statistics of the split connection, gathered in [statisticsMode]. */
class WireStats(private val mode: WireStatsMode) {
  private val perEntity = HashMap<Long, EntityStatistics>()

  fun statisticsMode(): WireStatsMode = mode

  /** The statistics of one protocol entity; only gathered in [WireStatsMode.PerEntity]. */
  @Synchronized
  fun entityStatistics(rdid: Long): EntityStatistics {
    check(mode == WireStatsMode.PerEntity) { "Statistics are not gathered per entity" }
    return perEntity.getOrPut(rdid) { EntityStatistics(rdid) }
  }
}
