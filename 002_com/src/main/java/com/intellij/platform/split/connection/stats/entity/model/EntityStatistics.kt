package com.intellij.platform.split.connection.stats.entity.model

/** The traffic statistics of one protocol entity. */
class EntityStatistics(val rdid: Long)
