package com.jetbrains.thinclient.ui

import com.intellij.openapi.application.ApplicationManager

/** Ends the frontend's connection to the backend. */
object DisconnectHelper {
  fun forceDisconnect() {
    ApplicationManager.getApplication().exit(true, true, false)
  }
}
