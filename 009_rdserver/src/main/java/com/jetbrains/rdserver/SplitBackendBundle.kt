package com.jetbrains.rdserver

import com.intellij.DynamicBundle

// Messages of the backend, from the messages.SplitBackendBundle resource bundle
object SplitBackendBundle : DynamicBundle("messages.SplitBackendBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
