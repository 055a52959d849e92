package com.intellij.cwm.frontend.ui

import com.intellij.cwm.connection.users.UserInfo
import kotlinx.coroutines.CoroutineScope

/** Holds a guest connection's scope and, once both peers are known, who is at either end; it shows nothing. */
class CWMConnectionProgressDialog(private val cs: CoroutineScope) {
  var localUser: UserInfo? = null
    private set
  var remoteUser: UserInfo? = null
    private set

  fun getCs(): CoroutineScope = cs

  fun consumeUserInfos(local: UserInfo?, remote: UserInfo?) {
    localUser = local
    remoteUser = remote
  }
}
