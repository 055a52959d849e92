package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

/**
 * The application-level session of the frontend, or null while no backend is connected.
 */
fun getFrontendAppSessionOrNull(): ClientAppSession? = getFrontendSessionOrNull(ApplicationManager.getApplication())
