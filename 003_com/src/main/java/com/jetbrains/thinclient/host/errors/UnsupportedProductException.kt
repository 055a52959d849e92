package com.jetbrains.thinclient.host.errors

import com.intellij.platform.split.connection.A.s

/** The backend runs a product this frontend has no descriptor for. */
class UnsupportedProductException(val productInfo: s) : Exception("Unsupported product: $productInfo")
