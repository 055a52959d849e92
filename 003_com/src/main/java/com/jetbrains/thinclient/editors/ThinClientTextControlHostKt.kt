/*
 * Declares a file-private logger whose category is the ThinClientTextControlHost class.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.diagnostic.logger

private val logger = logger<ThinClientTextControlHost>()
