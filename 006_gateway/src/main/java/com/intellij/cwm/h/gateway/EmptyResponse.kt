package com.intellij.cwm.h.gateway

import kotlinx.serialization.Serializable

/** The answer of a gateway call that returns nothing. */
@Serializable
object EmptyResponse
