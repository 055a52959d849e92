// Stand-in for the rd platform's generated ClientResponse model: the gateway's answer to a client request.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientResponse(val payload: String)
