package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort

object ForwardedPortUtil {
  // Ports the IDE forwards for itself are kept out of the user's port lists
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = !port.isUserPort
}
