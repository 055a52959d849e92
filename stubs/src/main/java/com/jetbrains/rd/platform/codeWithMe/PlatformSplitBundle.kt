// Stand-in for the rd platform's PlatformSplitBundle: messages come back as their keys (no bundle here).
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  fun message(key: String, vararg params: Any?): String =
    if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
