// Stand-in for the host IDE platform's constrained read actions: the action runs in place, all constraints hold here.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

class ReadConstraint private constructor() {
  companion object {
    @JvmStatic
    fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint()
  }
}

@Suppress("UNUSED_PARAMETER")
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
