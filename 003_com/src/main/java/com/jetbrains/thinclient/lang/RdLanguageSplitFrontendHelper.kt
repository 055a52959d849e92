/*
 * Merges the module report of a language plugin split between frontend and backend into one
 * report. Backend data comes over RPC and frontend data is collected locally from the plugin
 * descriptor. Modules are matched by name and get a merged type, and each extension's run
 * permission is recomputed for that type. Missing mandatory extensions are matched by extension
 * point name and filtered by where they run.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String
  ): RdLanguageSplitHelper.Companion.ModulesInfo {
    // This suspends until the backend replies; any failure of the call propagates out before any
    // merging happens.
    val backendModuleInfo = RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
    val frontendModuleInfo = RdLanguageSplitHelper(
      RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    // merge FE and BE into common
    val commonOrFEModules = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
    val backendModulesInfoMapping = backendModuleInfo.modules.associateBy { it.moduleName }
    val frontendModulesInfoMapping = frontendModuleInfo.modules.associateBy { it.moduleName }
    // The set union keeps each name once: backend names come first, then frontend names not
    // already seen.
    for (name in backendModulesInfoMapping.keys + frontendModulesInfoMapping.keys) {
      val moduleType = when {
        backendModulesInfoMapping.containsKey(name) && frontendModulesInfoMapping.containsKey(name) ->
          RdLanguageSplitHelper.Companion.ModuleType.COMMON
        backendModulesInfoMapping.containsKey(name) ->
          RdLanguageSplitHelper.Companion.ModuleType.BE
        frontendModulesInfoMapping.containsKey(name) ->
          RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> error("Logical error")
      }

      // The backend entry wins when a name exists on both sides, so a COMMON module carries only
      // the backend's extension list.
      val moduleInfo = if (backendModulesInfoMapping.containsKey(name)) backendModulesInfoMapping[name]!! else frontendModulesInfoMapping[name]!!
      // For example, a module found on both sides becomes COMMON, so each of its extensions is
      // allowed only if its allowedTypes contains COMMON.
      commonOrFEModules += RdLanguageSplitHelper.Companion.ModuleInfo(
        moduleInfo.moduleName,
        moduleType,
        moduleInfo.extensions.map { extensionInfo: RdLanguageSplitHelper.Companion.ExtensionInfo ->
          RdLanguageSplitHelper.Companion.ExtensionInfo(
            epName = extensionInfo.epName,
            whereItRuns = extensionInfo.whereItRuns,
            isExtensionAllowedToRun = extensionInfo.whereItRuns.allowedTypes.contains(moduleType),
            severity = extensionInfo.severity,
            implementationList = extensionInfo.implementationList
          )
        }
      )
    }

    val missingExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val backendMissingExtensionsMapping = backendModuleInfo.missingMandatoryExtensions.associateBy { it.epName }
    val frontendMissingExtensionsMapping = frontendModuleInfo.missingMandatoryExtensions.associateBy { it.epName }
    for (epName in backendMissingExtensionsMapping.keys + frontendMissingExtensionsMapping.keys) {
      val extensionInfo = if (backendMissingExtensionsMapping.containsKey(epName))
        backendMissingExtensionsMapping[epName]!! else
        frontendMissingExtensionsMapping[epName]!!

      // An extension point that does not run COMMON is reported when it is missing on either side.
      if (extensionInfo.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) {
        missingExtensions += extensionInfo
      }
      else {
        // A COMMON extension point is reported only when both sides list it as missing.
        if (backendMissingExtensionsMapping.containsKey(epName) && frontendMissingExtensionsMapping.containsKey(epName)) {
          missingExtensions += extensionInfo
        }
      }
    }

    return RdLanguageSplitHelper.Companion.ModulesInfo(commonOrFEModules, missingExtensions)
  }
}
