package com.jetbrains.thinclient.host.security

import java.security.cert.X509Certificate

/** Reads custom extensions of a backend certificate. */
object CertificateExtensions {
  /**
   * The string value of extension [oid] of [certificate]: the DER OCTET STRING the JDK returns wraps a DER string
   * (UTF8String, PrintableString or IA5String), whose content is returned.
   */
  fun readValue(certificate: X509Certificate, oid: String): String {
    val outer = certificate.getExtensionValue(oid) ?: throw IllegalArgumentException("No extension $oid")
    val inner = derContent(outer)
    return String(derContent(inner), Charsets.UTF_8)
  }

  private fun derContent(der: ByteArray): ByteArray {
    require(der.size >= 2) { "Truncated DER value" }
    var length = der[1].toInt() and 0xff
    var offset = 2
    if (length and 0x80 != 0) {
      val count = length and 0x7f
      require(count in 1..4 && der.size >= 2 + count) { "Bad DER length" }
      length = 0
      repeat(count) { length = (length shl 8) or (der[offset++].toInt() and 0xff) }
    }
    require(offset + length <= der.size) { "Truncated DER value" }
    return der.copyOfRange(offset, offset + length)
  }
}
