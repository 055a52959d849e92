// Stand-in for the generated SolutionModel: the application-level solution model and its protocol accessor.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.util.reactive.Property

class SolutionModel {
  val focusProjectWindow: Property<RdProjectId?> = Property(null)
}

val IProtocol.solutionModel: SolutionModel get() = getOrCreateExtension("solutionModel") { SolutionModel() }
