package com.intellij.cwm.h.gateway

import java.io.IOException

/** The gateway has no such endpoint (HTTP 404), e.g. an older gateway. */
class EndpointNotFoundException(message: String, cause: Throwable?) : IOException(message, cause)
