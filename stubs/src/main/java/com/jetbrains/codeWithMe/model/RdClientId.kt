// Stand-in for the rd platform's generated RdClientId model: the client id value of a user.
package com.jetbrains.codeWithMe.model

data class RdClientId(val clientIdValue: String)
