package com.jetbrains.thinclient.lux

import com.intellij.platform.split.connection.stats.model.WireStats

/** The frontend's Lux service: the connection's traffic statistics, when they are gathered. */
class LuxClientService {
  @Volatile
  var wireStats: WireStats? = null

  companion object {
    private val instance = LuxClientService()

    fun getInstance(): LuxClientService = instance
  }
}
