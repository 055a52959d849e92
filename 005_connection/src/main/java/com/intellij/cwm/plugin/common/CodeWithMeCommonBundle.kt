package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle

/** Messages shared by the host and guest sides, read from `messages/CodeWithMeCommonBundle.properties`. */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
