// Stand-in for the rd platform's generated HandshakeRequest model: the opening message of a client to the gateway.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class HandshakeRequest(val clientVersion: String)
