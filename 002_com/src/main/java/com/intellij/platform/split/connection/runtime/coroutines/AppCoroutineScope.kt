package com.intellij.platform.split.connection.runtime.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application-wide scope the connection code launches its long-running work in.
 */
class AppCoroutineScope private constructor() {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher())

  companion object {
    private val instance = AppCoroutineScope()

    fun getInstance(): AppCoroutineScope = instance

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
  }
}
