// Stand-in for the generated remote settings root model: the settings sessions of a protocol, per project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.concurrent.ConcurrentHashMap

data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

class RemoteSettingsModel {
  val remoteSettingsSessions: MutableMap<RemoteSettingsSessionKey, RemoteSettingsSession> = ConcurrentHashMap()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = getOrCreateExtension("remoteSettingsModel") { RemoteSettingsModel() }
