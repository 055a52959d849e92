package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.Severity
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RdLanguageSplitFrontendHelperTest {
  private fun ext(name: String, where: WhereItRuns) = ExtensionInfo(name, where, false, Severity.ERROR, listOf("$name.Impl"))

  @AfterEach
  fun disconnect() = RdLanguageSplitRpc.connect(null)

  @Test
  fun mergesModulesOfBothSidesAndKeepsOnlyRealMissingExtensionPoints() {
    val descriptor = object : IdeaPluginDescriptor {
      override fun getName() = "lang-plugin"
    }
    RdLanguageSplitHelper.declare(descriptor, ModuleType.FE, ModulesInfo(
      listOf(ModuleInfo("shared", ModuleType.FE, listOf(ext("fe.shared", WhereItRuns.FRONTEND))),
             ModuleInfo("frontendOnly", ModuleType.FE, listOf(ext("fe.ep", WhereItRuns.FRONTEND)))),
      listOf(ext("common.both", WhereItRuns.COMMON), ext("common.feOnly", WhereItRuns.COMMON))))
    RdLanguageSplitRpc.connect(object : RdLanguageSplitRpc {
      override suspend fun getModulesInfo(pluginId: String): ModulesInfo {
        assertEquals("lang.backend", pluginId)
        return ModulesInfo(
          listOf(ModuleInfo("shared", ModuleType.BE, listOf(ext("be.shared", WhereItRuns.BACKEND))),
                 ModuleInfo("backendOnly", ModuleType.BE, listOf(ext("be.ep", WhereItRuns.FRONTEND)))),
          listOf(ext("backend.missing", WhereItRuns.BACKEND), ext("common.both", WhereItRuns.COMMON)))
      }
    })

    val info = runBlocking { RdLanguageSplitFrontendHelper.collectAllModulesInfo(descriptor, "lang.backend") }

    val modules = info.modules.associateBy { it.moduleName }
    assertEquals(ModuleType.COMMON, modules.getValue("shared").moduleType)
    assertEquals(ModuleType.BE, modules.getValue("backendOnly").moduleType)
    assertEquals(ModuleType.FE, modules.getValue("frontendOnly").moduleType)
    // A module on both sides is described by the backend's view of it
    assertEquals(listOf("be.shared"), modules.getValue("shared").extensions.map { it.epName })
    // An extension may run where its module type is allowed
    assertEquals(true, modules.getValue("shared").extensions.single().isExtensionAllowedToRun)
    assertEquals(false, modules.getValue("backendOnly").extensions.single().isExtensionAllowedToRun)
    assertEquals(true, modules.getValue("frontendOnly").extensions.single().isExtensionAllowedToRun)
    // A common extension point is missing only when both sides miss it
    assertEquals(listOf("backend.missing", "common.both"), info.missingMandatoryExtensions.map { it.epName })
  }
}
