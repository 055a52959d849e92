// Stand-in for the host IDE platform's LocalUserSettings: where this client's user name is set.
package com.intellij.remoteDev.util

object LocalUserSettings {
  fun setUserName(name: String) {
  }
}
