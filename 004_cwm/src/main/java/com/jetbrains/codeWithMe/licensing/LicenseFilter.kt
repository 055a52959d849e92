package com.jetbrains.codeWithMe.licensing

/**
 * Screens a licence key for a product. A key is let through only once it is verified against the maker's
 * signing certificates; none are bundled here, so every key is filtered out.
 */
class LicenseFilter(private val key: String) {
  fun isFiltered(productCode: String): Boolean = key.isBlank() || productCode.isBlank() || !verified

  private val verified: Boolean get() = false
}
