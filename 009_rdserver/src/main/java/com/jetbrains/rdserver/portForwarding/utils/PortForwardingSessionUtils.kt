package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

// Port suggestions offered in the sessions, by id
object PortForwardingSessionUtils {
  val sessionsMap: MutableMap<UUID, Suggestion> = ConcurrentHashMap()
}
