// Stand-in for the rd platform's generated RelayData model: where the relay of a session is.
package com.jetbrains.codeWithMe.model

class RelayData(val relayUrl: String)
