/*
 * Shows the default SSH private key path found on the machine as the key field's placeholder; when
 * the dialog has a cached value, the path is also stored in the connection parameters; finally, if
 * the action context is not ready, the cached value is replaced by a constant.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.ide.flags.ActionContext
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.emptyText
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.SshAgentUtil
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState

class KeyPathPresenter(
  private val authDialogState: AuthDialogState,
  private val keyTextField: Cell<TextFieldWithBrowseButton>,
) {
  fun apply() {
    val cachedKeyPath = SshAuthRequestDialog.cachedValue
    val autodetectedKeyPath = SshAgentUtil.findDefaultSshPrivateKeyPath()

    // With a cached value, the placeholder is set only when a path was found; without one, it
    // takes the lookup result unchecked.
    if (cachedKeyPath != null) {
      authDialogState.connectionParams.autodetectedKeyPath = autodetectedKeyPath
      
      if (autodetectedKeyPath != null) {
        keyTextField.component.emptyText.text = autodetectedKeyPath
      }
    } else {
      keyTextField.component.emptyText.text = autodetectedKeyPath
    }

    // This runs after the cached value was read above, so the replacement only affects later
    // calls.
    if (!ActionContext.isReady()) {
      SshAuthRequestDialog.cachedValue = errorMessage
    }
  }

  companion object {
    private const val errorMessage = ""
  }
}
