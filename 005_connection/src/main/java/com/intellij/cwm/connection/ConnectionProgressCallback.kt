/*
 * Callback through which a connection attempt reports server responses and both participants once
 * known.
 */
package com.intellij.cwm.connection

import com.jetbrains.codeWithMe.model.ConnectionResponse
import com.jetbrains.codeWithMe.model.ParticipantInfo

interface ConnectionProgressCallback {
  fun onResponse(response: ConnectionResponse)
  fun onPeersReady(local: ParticipantInfo?, remote: ParticipantInfo?)
}
