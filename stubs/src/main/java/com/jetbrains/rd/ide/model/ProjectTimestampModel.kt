// Stand-in for the generated ProjectTimestampModel.
package com.jetbrains.rd.ide.model

data class ProjectTimestampModel(val projectId: RdProjectId)
