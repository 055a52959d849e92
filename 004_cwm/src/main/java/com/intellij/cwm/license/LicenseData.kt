package com.intellij.cwm.license

import com.intellij.openapi.application.ApplicationInfo

/** The products whose licence lets the host share sessions: the product of the running build. */
object LicenseData {
  fun getProductCodes(): List<String> =
    listOfNotNull(ApplicationInfo.getInstance().build.productCode.takeIf { it.isNotEmpty() })
}
