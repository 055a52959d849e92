// Stand-in for the generated Solution: a project's root model on the protocol, holding its extension models.
package com.jetbrains.rd.ide.model

class Solution(projectId: RdProjectId) {
  private val extensions = HashMap<String, Any>()

  val solutionLifecycle: SolutionLifecycleModel get() = getOrCreateExtension("solutionLifecycle") { SolutionLifecycleModel() }

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T = synchronized(extensions) {
    extensions.getOrPut(name, create) as T
  }
}
