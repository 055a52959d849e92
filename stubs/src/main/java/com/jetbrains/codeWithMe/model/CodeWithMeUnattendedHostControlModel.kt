// Stand-in for the generated CodeWithMeUnattendedHostControlModel: licence state and plugin status of the host.
package com.jetbrains.codeWithMe.model

import com.intellij.openapi.extensions.PluginId
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class RdPluginStatus {
  val requestIsEnabled: RdCall<PluginId, Boolean> = RdCall()
}

class CodeWithMeUnattendedHostControlModel {
  val checkLicense: RdCall<Unit, Boolean> = RdCall()
  val licensingFacadeJson: Property<String?> = Property(null)
  val rdPluginStatus: RdPluginStatus = RdPluginStatus()
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension("codeWithMeUnattendedHostControlModel") { CodeWithMeUnattendedHostControlModel() }
