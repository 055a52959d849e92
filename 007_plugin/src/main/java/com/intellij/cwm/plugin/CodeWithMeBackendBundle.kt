package com.intellij.cwm.plugin

import com.intellij.DynamicBundle

/** Messages of the host side, read from `messages/CodeWithMeBackendBundle.properties`. */
object CodeWithMeBackendBundle : DynamicBundle("messages.CodeWithMeBackendBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
