package com.intellij.platform.split.connection.transport.tls.model

import java.security.PrivateKey
import java.security.cert.X509Certificate

/** The TLS material of one end: its certificate chain and key, and the certificates it trusts in its peer. */
class TlsData(
  val certificateChain: List<X509Certificate>,
  val privateKey: PrivateKey,
  val trustedCertificates: List<X509Certificate>,
)
