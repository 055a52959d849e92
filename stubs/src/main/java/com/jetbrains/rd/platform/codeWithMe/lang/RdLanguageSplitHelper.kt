// Stand-in for the rd platform's RdLanguageSplitHelper: the module/extension layout of a plugin, as declared for it.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.util.Collections
import java.util.IdentityHashMap

class RdLanguageSplitHelper(private val moduleType: Companion.ModuleType) {
  /** The modules and missing mandatory extension points declared for [descriptor] on this side. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo =
    declared[descriptor]?.get(moduleType) ?: Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    private val declared: MutableMap<IdeaPluginDescriptor, MutableMap<ModuleType, ModulesInfo>> =
      Collections.synchronizedMap(IdentityHashMap())

    /** Declares the layout of [descriptor] as read on the side [moduleType]. */
    fun declare(descriptor: IdeaPluginDescriptor, moduleType: ModuleType, info: ModulesInfo) {
      declared.getOrPut(descriptor) { HashMap() }[moduleType] = info
    }

    enum class ModuleType { COMMON, BE, FE }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      COMMON(setOf(ModuleType.COMMON, ModuleType.BE, ModuleType.FE)),
      BACKEND(setOf(ModuleType.COMMON, ModuleType.BE)),
      FRONTEND(setOf(ModuleType.COMMON, ModuleType.FE)),
    }

    enum class Severity { INFO, WARNING, ERROR }

    data class ExtensionInfo(
      val epName: String,
      val whereItRuns: WhereItRuns,
      val isExtensionAllowedToRun: Boolean,
      val severity: Severity,
      val implementationList: List<String>,
    )

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}
