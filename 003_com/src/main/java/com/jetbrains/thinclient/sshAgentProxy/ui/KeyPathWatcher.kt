package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.application.EDT
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the autodetected key path in the key field and records it in [authDialogState]. */
internal suspend fun Cell<TextFieldWithBrowseButton>.keyPathWatcher(authDialogState: AuthDialogState) {
  val presenter = KeyPathPresenter(authDialogState, this)
  withContext(Dispatchers.EDT) {
    presenter.apply()
  }
}
