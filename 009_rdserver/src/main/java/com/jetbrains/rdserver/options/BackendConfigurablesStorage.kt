package com.jetbrains.rdserver.options

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.rd.platform.rdProjectId

// The settings pages the host offers to a client, by id
class BackendConfigurablesStorage(private val project: Project?) {
  private val configurables: Map<String, Configurable> =
    EP.extensionList.associateBy { it.javaClass.name }

  val configurablesInfos: List<ConfigurableInfo> = configurables.map { (id, configurable) ->
    ConfigurableInfo(id, configurable.displayName, null, null, null, configurable is Configurable.TopComponentProvider, 0,
                     project?.rdProjectId, configurable.javaClass.name)
  }

  val groupInfos: List<Any> = emptyList()

  val allConfigurables: Collection<Configurable> get() = configurables.values

  fun getConfigurable(id: String): Configurable? = configurables[id]

  companion object {
    // The pages registered for remote settings
    val EP: ExtensionPointName<Configurable> = ExtensionPointName.create("")
  }
}
