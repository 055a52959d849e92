// Stand-in for the rd platform's generated ParticipantInfo model: one peer of a connection, as the host reports it.
package com.jetbrains.codeWithMe.model

data class ParticipantInfo(val name: String, val email: String?)
