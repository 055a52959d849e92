package com.jetbrains.thinclient.host

/** What the frontend knows of the current connection: the host's [fingerprint] once it is known. */
data class ConnectionInfo(val fingerprint: String? = null)
