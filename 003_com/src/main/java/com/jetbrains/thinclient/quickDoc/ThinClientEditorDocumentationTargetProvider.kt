package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * Provides quick documentation targets of frontend editors in [project]; each new request ends the lifetime of the
 * previous one, so only the latest documentation session stays open on the backend.
 */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var current: LifetimeDefinition? = null

  val nextLifetime: Lifetime
    @Synchronized get() {
      current?.terminate()
      return LifetimeDefinition().also { current = it }
    }
}
