package com.intellij.cwm.frontend.ui

import com.intellij.cwm.connection.users.UserInfo
import kotlinx.coroutines.CoroutineScope

/** Shows a guest how its connection is getting on and, once both peers are known, who is at either end. */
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
