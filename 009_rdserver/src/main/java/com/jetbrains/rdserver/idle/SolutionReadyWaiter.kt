package com.jetbrains.rdserver.idle

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue

internal class SolutionReadyWaiter(private val solution: Solution) {

  // Suspends until the solution becomes ready for extension registration.
  suspend fun await(): Boolean {
    return solution.solutionLifecycle.readyForExtsRegistration.nextTrueValue()
  }
}
