// Stand-in for the host IDE platform's user data helpers.
package com.intellij.openapi.util

fun <T> UserDataHolder.removeUserData(key: Key<T>) {
  putUserData(key, null)
}
