package com.jetbrains.thinclient.host

import com.intellij.platform.split.connection.A.H
import com.intellij.platform.split.connection.A.s
import com.jetbrains.rd.framework.IProtocol
import java.security.cert.X509Certificate

/**
 * An established connection of the frontend to a backend: the [handshake] it passed, the backend's [productInfo],
 * the rd [protocol] over it and the backend's [certificate].
 */
class ClientConnection(
  val handshake: H,
  val productInfo: s,
  val protocol: IProtocol,
  val certificate: X509Certificate,
)
