/*
 * Resolves the project for an action timestamp by finding the current client session's project
 * session for a stored project id. The class registers under a key named after the standard
 * project data key and wraps that id in a model for the base class. getData checks shared
 * companion state first: while the static timestamps array is set, it returns null instead of a
 * project.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

class ProjectTimestamp(val projectId: RdProjectId)
    : ActionTimestamp<ProjectTimestampModel>(
          NAME,
          ProjectTimestampModel(projectId)) {

    override fun getData(): Project? {
        try {
            if (timestamps != null) {
                return null
            }
        } catch (e: RuntimeException) {
            throw unwrap(e)
        }

        try {
            // Goes from the application's current client session to the session for this project
            // id; a missing project session gives null, not an exception.
            val clientSession = ClientSessionsUtil.getCurrentSession(application)
                .getProjectSession(projectId)
            if(clientSession == null) {
                return null
            }
            return clientSession.project
        } catch (e: RuntimeException) {
            throw unwrap(e)
        }
    }

    companion object {
        val NAME = ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel>(
            CommonDataKeys.PROJECT.name)

        /**
         * Shared by every instance and read by getData, so setting it changes what all instances
         * return.
         */
        private var timestamps: Array<ActionTimestamp<*>?>? = null
        fun getTimestamps() : Array<ActionTimestamp<*>?>? {
            return ProjectTimestamp.Companion.timestamps
        }
        fun setTimestamps(timestamps: Array<ActionTimestamp<*>?>?) {
            ProjectTimestamp.Companion.timestamps = timestamps}

        private fun unwrap(e: RuntimeException): RuntimeException {
            return e
        }
        init {
            if (getTimestamps() != null) {
                setTimestamps(arrayOfNulls<ActionTimestamp<*>?>(4))
            }
        }
    }
}
