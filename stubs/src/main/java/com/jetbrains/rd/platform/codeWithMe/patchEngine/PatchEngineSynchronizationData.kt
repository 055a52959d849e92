// Stand-in for the rd platform's PatchEngineSynchronizationData: the last request the frontend queued.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

@Serializable
data class PatchEngineSynchronizationData(val requestId: Long)
