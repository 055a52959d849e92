// Stand-in for the generated notifications model: notifications shown on the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.util.reactive.Signal

class RdNotification(groupId: String, title: String, val content: String)

class NotificationsModel {
  val showNotification: Signal<RdNotification> = Signal()
}

val IProtocol.notificationsModel: NotificationsModel get() = getOrCreateExtension("notificationsModel") { NotificationsModel() }
