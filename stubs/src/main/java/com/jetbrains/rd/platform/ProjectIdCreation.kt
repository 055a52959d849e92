// Stand-in for the rd platform's getOrCreateRdProjectId: the project's protocol id.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

fun Project.getOrCreateRdProjectId(): RdProjectId = getRdProjectId()
