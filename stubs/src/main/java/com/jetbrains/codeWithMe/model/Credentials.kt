// Stand-in for the rd platform's generated Credentials model: a gateway user name and password.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(val username: String, val password: String)
