package com.jetbrains.thinclient.host

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** Finds the backend's model of a frontend project. */
object ProjectModelLookup {
  fun getSolution(project: Project): Solution = project.frontendProjectSession.protocolModel
}
