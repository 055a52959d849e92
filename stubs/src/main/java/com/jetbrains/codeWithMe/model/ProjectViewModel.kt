// Stand-in for the generated ProjectViewModel: the project-view signals of a solution.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Signal

class ProjectViewModel {
  val focusProjectWindow: Signal<Boolean> = Signal()
}

val Solution.projectViewModel: ProjectViewModel get() = getOrCreateExtension("projectViewModel") { ProjectViewModel() }
