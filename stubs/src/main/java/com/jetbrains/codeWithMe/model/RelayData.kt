// Stand-in for the rd platform's generated RelayData model: where the relay of a session is and how to join it.
package com.jetbrains.codeWithMe.model

data class RelayData(val relayUrl: String, val sessionId: String)
