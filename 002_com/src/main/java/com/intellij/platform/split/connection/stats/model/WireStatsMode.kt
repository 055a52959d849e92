package com.intellij.platform.split.connection.stats.model

/** How traffic statistics of the split connection are gathered. */
enum class WireStatsMode {
  Disabled,
  Total,
  PerEntity,
}
