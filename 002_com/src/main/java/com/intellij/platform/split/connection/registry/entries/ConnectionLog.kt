/*
 * Declares a top-level logger whose category is taken from the WireEntryRegistry class.
 */
package com.intellij.platform.split.connection.registry.entries

import com.intellij.openapi.diagnostic.Logger

val LOG: Logger = Logger.getInstance(WireEntryRegistry::class.java)
