package com.intellij.cwm.h.gateway

/** Where a gateway server is. */
interface GatewayParams {
  fun serverUrl(): String
}

/** A gateway the host signs in to with a user name and password. */
interface CredentialedParams : GatewayParams {
  fun username(): String

  fun password(): String
}

/** A gateway the host reaches with one-time tokens, exchanged for session tokens. */
interface TokenParams : GatewayParams
