/*
 * Decides whether the running product holds a usable license by asking a licensing facade, reached
 * through keyed reflective lookups, for a confirmation string for each licensed product code.
 * isLicenseValid tries each product in turn and accepts the first confirmation that passes one of
 * three checks, chosen by its prefix: a key handed to LicenseFilter, a signed record verified
 * against a certificate chain and an age limit, or an expiry time honoured only in EAP builds.
 * Strings such as the registry key are unpacked once in init and decrypted lazily into a cache,
 * which decryptString relies on.
 */
package com.intellij.cwm.license

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.licensing.CertificateChain
import com.jetbrains.codeWithMe.licensing.LicenseFilter
import com.jetbrains.codeWithMe.model.MemberLookup
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

/**
 * Being an object, its two string arrays are shared by all callers, and the decrypted cache is
 * written lazily as lookups happen.
 */
object LicenseChecker {
  // Substitution table of the packed string cipher, indexed by the first char of an entry
  private val SUBSTITUTION_TABLE = intArrayOf(
    37, 157, 160, 152, 248, 95, 110, 243, 144, 60,
    126, 154, 198, 70, 72, 166, 30, 162, 164, 120,
    195, 253, 86, 21, 165, 14, 196, 63, 220, 236,
    191, 252, 186, 221, 44, 69, 99, 155, 42, 225,
    36, 183, 82, 228, 128, 116, 156, 173, 176, 146,
    188, 103, 244, 88, 19, 175, 28, 79, 187, 205,
    171, 74, 31, 134, 241, 27, 48, 180, 150, 200,
    7, 182, 64, 127, 151, 172, 25, 114, 10, 230,
    216, 90, 178, 247, 204, 125, 138, 40, 130, 190,
    185, 147, 38, 193, 57, 97, 192, 254, 13, 149,
    1, 153, 169, 107, 194, 124, 4, 93, 140, 45,
    66, 234, 15, 118, 108, 245, 80, 159, 51, 85,
    179, 237, 137, 163, 250, 2, 202, 16, 112, 104,
    161, 41, 3, 235, 9, 98, 20, 255, 84, 102,
    53, 231, 96, 142, 39, 145, 6, 65, 59, 119,
    174, 105, 54, 61, 17, 240, 181, 208, 76, 5,
    218, 0, 170, 131, 201, 177, 122, 239, 148, 115,
    101, 207, 246, 238, 55, 203, 58, 197, 199, 29,
    111, 224, 34, 81, 222, 77, 129, 24, 87, 133,
    214, 158, 91, 229, 249, 71, 49, 184, 123, 121,
    227, 139, 135, 62, 211, 226, 213, 233, 78, 22,
    67, 12, 50, 92, 18, 136, 47, 217, 26, 210,
    223, 251, 32, 94, 189, 215, 132, 113, 68, 141,
    232, 219, 23, 167, 106, 206, 73, 35, 8, 117,
    109, 75, 83, 168, 46, 212, 33, 11, 89, 52,
    43, 242, 100, 143, 209, 56
  )

  /**
   * Holds the entries in the order unpackStrings wrote them, and decryptString reads them by
   * index.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Parallel to encryptedStrings, a slot stays null until decryptString first decodes that index.
   */
  private val decryptedStrings: Array<String?>

  init {
    // Both unpackStrings calls fill this one array, the second starting at the count the first
    // returned, so together they must yield at most nine entries.
    val strings = arrayOfNulls<String>(9)
    val count = unpackStrings("", 24, 26, strings, 0)
    unpackStrings("", 11, 109, strings, count)
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(9)
  }

  fun isRegistryEnabled(): Boolean {
    // decryptString folds its three arguments into both the table index and the decoding key.
    return Registry.`is`(decryptString(1053203750, -1053196664, -1053196771))
  }

  fun getLicensedProducts(): List<String> = LicenseData.getProductCodes()

  /**
   * Returns true as soon as any product code gets a non-null confirmation, without inspecting its
   * content. An empty product list, or a null facade for every product, gives false.
   */
  fun verifySignedKeys(): Boolean {
    val seed = 78007184934368L

    for (product in getLicensedProducts()) {
      val facade = invokeMember(5129121935581552917L, seed, null, MemberLookup.noArgs()) as LicensingFacade?
      val confirmation =
        if (facade != null) invokeMember(5129315243727445781L, seed, facade, MemberLookup.args(product)) as String?
        else null
      if (confirmation != null) {
        return true
      }
    }

    return false
  }

  fun isLicenseValid(): Boolean {
    val seed = 38504424857796L
    // Each derived seed is the method seed XORed with a fixed constant and is only passed as an
    // argument to a keyed member.
    val keyPrefixSeed = seed xor 0x6bfb6adbea6bL
    val signedPrefixSeed = seed xor 0x7545f8d90cb9L
    // The top byte becomes a tag, and shl 8 then ushr 8 clears it to leave a 56-bit key. For
    // example, 0x123456789ABCDEF0 gives tag 0x12 and key 0x003456789ABCDEF0.
    val signedPrefixTag = (signedPrefixSeed ushr 56).toInt()
    val signedPrefixKey = signedPrefixSeed shl 8 ushr 8
    val firstRootSeed = seed xor 0x39b99866d4b2L
    val secondRootSeed = seed xor 0x1ff93bfd2db4L
    val maxAgeSeed = seed xor 0x6beb58224295L
    val eapPrefixSeed = seed xor 0x52ccdd2d418L
    val eapPrefixTag = (eapPrefixSeed ushr 56).toInt()
    val eapPrefixKey = eapPrefixSeed shl 8 ushr 8

    for (product in getLicensedProducts()) {
      // An exception while checking one product, including one rethrown from a reflective call,
      // makes only that product invalid, and the loop goes on.
      val valid = runCatching check@{
        val facade = invokeMember(-2158868202650860495L, seed, null, MemberLookup.noArgs()) as LicensingFacade?
          ?: return@check false
        val confirmation = invokeMember(-2158744851338593743L, seed, facade, MemberLookup.args(product)) as String?
          ?: return@check false

        val keyPrefix = invokeMember(-2158670032117241650L, seed, null, MemberLookup.args(keyPrefixSeed)) as String
        // Prefixes are tried in the order key, signed, EAP. The first match decides this product,
        // so later checks never see it.
        if (confirmation.startsWith(keyPrefix)) {
          val key = confirmation.substring(keyPrefix.length)
          return@check runCatching {
            // The product counts as valid when the member returns false, and an exception here
            // yields false.
            !(invokeMember(-2158586884471435336L, seed, LicenseFilter(key), MemberLookup.args(product)) as Boolean)
          }.getOrDefault(false)
        }

        val signedPrefix = invokeMember(-2158557374624448228L, seed, null,
                                        MemberLookup.args(signedPrefixTag.toByte(), signedPrefixKey)) as String
        if (confirmation.startsWith(signedPrefix)) {
          val signedData = confirmation.substring(signedPrefix.length)
          return@check runCatching {
            val parts = signedData.split("")
            val decoder = invokeMember(-2158489511559842359L, seed, null, MemberLookup.noArgs()) as Base64.Decoder
            // Fields are read by position: id, timestamp, signed id, algorithm, Base64 signature,
            // Base64 leaf certificate, then any number of intermediates. Fewer than six fields
            // throws and so counts as invalid.
            val expectedId = parts[0]
            val timestamp = parts[1].toLong()
            val signedId = parts[2]
            val algorithm = parts[3]
            val signatureBytes = decoder.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
            val certificateBytes = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
            val intermediateCertificates = ArrayList<ByteArray>()
            for (i in 6 until parts.size) {
              intermediateCertificates.add(decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8)))
            }

            val signature = invokeMember(-2158365787488863017L, seed, null, MemberLookup.args(algorithm)) as Signature
            val firstRoot = invokeMember(-2156081240989452745L, seed, null, MemberLookup.args(firstRootSeed)) as String
            val secondRoot = invokeMember(-2156023980922807536L, seed, null, MemberLookup.args(secondRootSeed)) as String
            // The two root certificates, held as text, anchor the chain that the leaf and
            // intermediates are validated against.
            val rootCertificates = listOf(
              firstRoot.toByteArray(StandardCharsets.UTF_8),
              secondRoot.toByteArray(StandardCharsets.UTF_8)
            )
            val chain = CertificateChain(rootCertificates)
            val validatedChain = invokeMember(-2155898757056985046L, seed, chain,
                                              MemberLookup.args(certificateBytes, intermediateCertificates, true))
            val certificate = invokeMember(-2155832252804772479L, seed, validatedChain, MemberLookup.noArgs()) as X509Certificate
            invokeMember(-2155760678905584722L, seed, signature, MemberLookup.args(certificate as Certificate))

            // The signed text is the decimal timestamp followed by the signed id, the same values
            // read from parts[1] and parts[2].
            val signedText = timestamp.toString() + "" + signedId
            invokeMember(-2155732430145588535L, seed, signature,
                         MemberLookup.args(signedText.toByteArray(StandardCharsets.UTF_8)))
            val verified = invokeMember(-2155606184224187910L, seed, signature, MemberLookup.args(signatureBytes)) as Boolean

            // Both conditions must hold, so a valid signature over a different id is refused.
            if (verified && expectedId == signedId) {
              val now = invokeMember(-2211337045930820346L, seed, null, MemberLookup.noArgs()) as Long
              // Because the difference is absolute, a future timestamp also ages. For example, now
              // 1000 and timestamp 1300 give age 300, which fails when maxAge is 300 or less.
              val age = Math.abs(now - timestamp)
              val maxAge = invokeMember(-2155586762460489723L, seed, null, MemberLookup.args(maxAgeSeed)) as Long
              age < maxAge
            }
            else {
              false
            }
          }.getOrDefault(false)
        }

        val eapPrefix = invokeMember(-2155520953346723047L, seed, null,
                                     MemberLookup.args(eapPrefixTag.toByte(), eapPrefixKey)) as String
        // A matching confirmation in a non-EAP build falls through to false.
        if (confirmation.startsWith(eapPrefix) && ApplicationInfoImpl.getShadowInstance().isEAP) {
          val expiry = confirmation.substring(eapPrefix.length)
          // The remainder is read as epoch milliseconds, and the license holds while the current
          // time is before it. Non-numeric text gives false.
          return@check runCatching { Date().before(Date(expiry.toLong())) }.getOrDefault(false)
        }

        false
      }.getOrDefault(false)

      if (valid) {
        return true
      }
    }

    return false
  }

  // Looks the member up by key and calls it, rethrowing what the member itself threw
  private fun invokeMember(methodKey: Long, seed: Long, target: Any?, arguments: Array<out Any?>): Any? {
    // The method is resolved from key and seed on every call, and nothing is cached here.
    val method = MemberLookup.findMethod(methodKey, seed)
    try {
      return method.invoke(target, *arguments)
    }
    catch (e: InvocationTargetException) {
      // Unwrapping the reflection wrapper lets the runCatching blocks above see the member's own
      // exception.
      throw e.targetException
    }
  }

  // Splits a blob of length-prefixed entries (the first length is given) and unmasks each entry
  private fun unpackStrings(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
    // Each entry's chars are XORed with the seed mixed with a seven-step mask. After an entry, the
    // next blob char gives the following entry's length. The function returns the next free index
    // in target.
    var count = start
    var length = firstLength
    var offset = 0
    while (true) {
      val chars = blob.substring(offset, offset + length).toCharArray()
      var index = 0
      do {
        // For example, index 8 gives 8 % 7 = 1, so that char is XORed with seed xor 100.
        chars[index] = (chars[index].code xor (seed xor blobMask(index))).toChar()
        index++
      }
      while (index < chars.size)
      target[count++] = String(chars).intern()
      offset += length
      if (offset >= blob.length) {
        return count
      }
      // The length char is not part of any entry, hence the extra offset step.
      length = blob[offset].code
      offset++
    }
  }

  private fun blobMask(index: Int): Int {
    return when (index % 7) {
      0 -> 14
      1 -> 100
      2 -> 15
      3 -> 29
      4 -> 79
      5 -> 93
      else -> 10
    }
  }

  private fun decryptString(id: Int, key: Int, seed: Int): String {
    // Only the low 16 bits pick the slot, so callers must pass values that land below nine, or the
    // array access throws.
    val index = (id xor seed xor 0xffffe33b.toInt()) and 0xffff
    val cached = decryptedStrings[index]
    if (cached != null) {
      return cached
    }

    val chars = encryptedStrings[index]!!.toCharArray()
    // The first encrypted char, cut to a byte, picks a shift from the table, and that shift lowers
    // both starting keys.
    val shift = SUBSTITUTION_TABLE[chars[0].code and 0xff]
    val mixed = key xor seed
    // The low byte of key xor seed starts the even positions and the next byte starts the odd
    // ones, each wrapped into 0..255. For example, mixed 0x1234 with shift 0x40 gives even 0x34 -
    // 0x40 = -12, wrapped to 244, and odd 0x12 - 0x40 = -46, wrapped to 210.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right three bits within a byte and XORed with the decoded char, so
        // each output depends on earlier chars of the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val result = String(chars).intern()
    // Caching means later calls for this index skip decoding and return the same interned string.
    decryptedStrings[index] = result
    return result
  }
}
