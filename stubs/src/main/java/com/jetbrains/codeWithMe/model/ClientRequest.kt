// Stand-in for the rd platform's generated ClientRequest model: a request a client sends through the gateway.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientRequest(val type: String, val payload: String)
