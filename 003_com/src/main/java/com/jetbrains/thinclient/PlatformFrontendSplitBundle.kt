package com.jetbrains.thinclient

import com.intellij.DynamicBundle

/**
 * Messages of the split frontend, read from `messages/PlatformFrontendSplitBundle.properties`.
 */
object PlatformFrontendSplitBundle : DynamicBundle("messages.PlatformFrontendSplitBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
