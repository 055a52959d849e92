// Stand-in for the rd platform's generated HandshakeResponse model: the gateway's answer to a handshake.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class HandshakeResponse(val serverVersion: String)
