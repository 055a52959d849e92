/*
 * Serializable record of a named session with optional alias, url, token, secret and nonce.
 */
package com.jetbrains.codeWithMe.bootstrap

import kotlinx.serialization.Serializable

/**
 * Only name is required when decoding; absent optional fields default to null.
 */
@Serializable
data class SessionInfo(
    val name: String,
    val alias: String? = null,
    val url: String? = null,
    val token: String? = null,
    val secret: String? = null,
    val nonce: String? = null
) {
    companion object {
    }
}
