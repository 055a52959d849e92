/*
 * Forwards connection progress to the progress dialog: responses cause no update, and when peers
 * are ready each participant is mapped to user info inside the dialog's coroutine scope.
 */
package com.intellij.cwm.connection.progress

import com.intellij.cwm.connection.ConnectionProgressCallback
import com.intellij.cwm.connection.users.UserInfoMapper
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.jetbrains.codeWithMe.model.ConnectionResponse
import com.jetbrains.codeWithMe.model.ParticipantInfo

import kotlinx.coroutines.launch

internal class ConnectionProgressListener(dialog: CWMConnectionProgressDialog) :
    ConnectionProgressCallback {
    private val dialog: CWMConnectionProgressDialog

    init {
        this.dialog = dialog
    }

    /**
     * Responses produce no dialog update; only peer readiness reaches the dialog.
     */
    override fun onResponse(response: ConnectionResponse) {
    }

    override fun onPeersReady(local: ParticipantInfo?, remote: ParticipantInfo?) {
        // ModalityState.any() lets this coroutine run even while a modal dialog is showing, so the
        // progress dialog still updates.
        dialog.getCs().launch(ModalityState.any().asContextElement()) {
            // A null participant stays null and reaches the dialog as null.
            val localUserInfo = if (local != null) UserInfoMapper.toUserInfo(local) else null
            val remoteUserInfo = if (remote != null) UserInfoMapper.toUserInfo(remote) else null
            dialog.consumeUserInfos(localUserInfo, remoteUserInfo)
        }
    }
}
