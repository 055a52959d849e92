// Stand-in for the rd platform's generated LegacyConnectionNotification model: the older connection notice, without credentials.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class LegacyConnectionNotification(val transport: Transport, val connectionClientId: String)
