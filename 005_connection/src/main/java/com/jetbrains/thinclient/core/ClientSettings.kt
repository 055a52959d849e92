package com.jetbrains.thinclient.core

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service

/** Settings of the client application; the Jitsi server is null until one is configured. */
class ClientSettings {
  @Volatile
  private var jitsiServerUrl: String? = null

  fun getJitsiServerUrl(): String? = jitsiServerUrl

  fun setJitsiServerUrl(url: String?) {
    jitsiServerUrl = url
  }

  companion object {
    @JvmStatic
    fun getInstance(): ClientSettings = ApplicationManager.getApplication().service()
  }
}
