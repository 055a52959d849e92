package com.jetbrains.codeWithMe.licensing

/**
 * Screens a licence key for a product. A key may pass only once it is verified against the maker's signing
 * certificates; none are bundled here, so every key is filtered out (the licence check stays in force).
 */
class LicenseFilter(@Suppress("unused") private val key: String) {
  fun isFiltered(@Suppress("UNUSED_PARAMETER") productCode: String): Boolean = true
}
