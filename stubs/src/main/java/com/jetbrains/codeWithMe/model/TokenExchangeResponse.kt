// Stand-in for the rd platform's generated TokenExchangeResponse model: the token the gateway gives for a one-time token.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenExchangeResponse(val token: String)
