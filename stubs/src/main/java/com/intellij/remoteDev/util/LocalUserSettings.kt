// Stand-in for the host IDE platform's LocalUserSettings: the user name this client shows to others.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile
  private var userName: String? = null

  fun setUserName(name: String) {
    userName = name
  }

  fun getUserName(): String = userName ?: System.getProperty("user.name")
}
