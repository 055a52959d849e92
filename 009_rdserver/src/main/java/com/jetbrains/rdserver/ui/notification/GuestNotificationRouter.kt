/*
 * Routes IDE notifications for remote sessions: it picks the current client session for the
 * project, or for the application when no project is given, and passes notifications from
 * non-local sessions to notifyClient.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.notification.NotificationRouter
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application

class GuestNotificationRouter: NotificationRouter {

    /**
     * Sends the notification to the client when the current session is not local.
     */
    override fun routeNotification(notification: Notification, project: Project?): Boolean {
        val clientSession  = when (project) {
             // A project without a current session falls back to the application's session.
             null -> ClientSessionsUtil.getCurrentSession(application)
             else -> ClientSessionsUtil.getCurrentSession(project) ?: ClientSessionsUtil.getCurrentSession(application)
        }

        // Local sessions return false and the notification stays with the other handling; remote
        // ones return true after forwarding.
        return if (clientSession.isLocal) false else {
            notifyClient(notification, clientSession)
            true
        }
    }
}
