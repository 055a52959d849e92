// Stand-in for the rd platform's RdLanguageSplitRpc: the backend's remote API for its plugin module layout.
package com.jetbrains.rd.platform.codeWithMe.lang

interface RdLanguageSplitRpc {
  suspend fun getModulesInfo(pluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo

  companion object {
    @Volatile
    private var backend: RdLanguageSplitRpc? = null

    /** Connects the remote API to the backend's implementation. */
    fun connect(implementation: RdLanguageSplitRpc?) {
      backend = implementation
    }

    fun getInstance(): RdLanguageSplitRpc = backend ?: throw IllegalStateException("No backend connected")
  }
}
