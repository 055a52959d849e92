package com.jetbrains.codeWithMe.licensing

import java.io.ByteArrayInputStream
import java.security.cert.CertPathValidator
import java.security.cert.CertificateFactory
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

/** Validates a signer's certificate, with its intermediates, up to one of the given root certificates (PEM or DER). */
class CertificateChain(rootCertificates: List<ByteArray>) {
  private val factory = CertificateFactory.getInstance("X.509")
  private val roots: Set<TrustAnchor> = rootCertificates.map { TrustAnchor(parse(it), null) }.toSet()

  /** Returns the validated chain; throws when [certificate] does not lead to a root (or, with [checkValidity], is out of date). */
  fun validate(certificate: ByteArray, intermediates: List<ByteArray>, checkValidity: Boolean): Validated {
    val signer = parse(certificate)
    val path = factory.generateCertPath(listOf(signer) + intermediates.map { parse(it) })
    val parameters = PKIXParameters(roots).apply { isRevocationEnabled = false }
    if (!checkValidity) {
      // validity is then checked at the signer's own start date, which always lies inside its period
      parameters.date = signer.notBefore
    }
    CertPathValidator.getInstance("PKIX").validate(path, parameters)
    return Validated(signer)
  }

  class Validated(private val certificate: X509Certificate) {
    fun certificate(): X509Certificate = certificate
  }

  private fun parse(bytes: ByteArray): X509Certificate =
    factory.generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
}
