// Stand-in for the rd platform's generated Transport model: the kind of transport a guest connected over.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
enum class Transport { Tcp, Relay, Quic, TurnRelay }
