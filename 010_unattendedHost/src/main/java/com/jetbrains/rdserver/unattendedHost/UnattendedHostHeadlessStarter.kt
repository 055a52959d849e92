/*
 * Supplies the legacy command name to the UnattendedHostStarter base by overriding one method, and
 * computes that name once in the companion object through a per-character XOR transform.
 */
package com.jetbrains.rdserver.unattendedHost

class UnattendedHostHeadlessStarter : UnattendedHostStarter() {
  override fun getLegacyCommandName(): String {
    return LEGACY_COMMAND_NAME
  }

  companion object {
    private val LEGACY_COMMAND_NAME: String = decode("")

    // XOR-decodes the stored text with a seven-entry rotating key
    private fun decode(encoded: String): String {
      val chars = encoded.toCharArray()
      for (index in chars.indices) {
        val mask = when (index % 7) {
          0 -> 11
          1 -> 123
          2 -> 106
          3 -> 106
          4 -> 40
          5 -> 67
          else -> 43
        }
        // Each character is XORed with 10 combined with its position's mask, so the key pattern
        // repeats every seven characters.
        chars[index] = (chars[index].code xor (10 xor mask)).toChar()
      }
      // Interning returns the JVM's pooled instance for equal text.
      return String(chars).intern()
    }
  }
}
