package com.jetbrains.rdserver.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.jetbrains.rd.ide.model.RdNotification
import com.jetbrains.rd.ide.model.notificationsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.TestSessions
import com.jetbrains.rdserver.ui.notification.GuestNotificationRouter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GuestNotificationRouterTest {
  @Test
  fun `notifications of a remote client go to that client, local ones stay on the host`() = TestSessions("notify").use { s ->
    val lifetime = LifetimeDefinition()
    val shown = ArrayList<RdNotification>()
    s.app.protocol.notificationsModel.showNotification.advise(lifetime) { shown.add(it) }
    val router = GuestNotificationRouter()
    val notification = Notification("group", "Build", "Build finished")

    assertTrue(ClientId.withClientId(s.clientId) { router.routeNotification(notification, null) })
    assertTrue(ClientId.withClientId(s.clientId) { router.routeNotification(notification, s.project) })
    assertEquals(listOf("Build finished", "Build finished"), shown.map { it.content })

    assertFalse(router.routeNotification(notification, null))
    assertEquals(2, shown.size)
    lifetime.terminate()
  }
}
