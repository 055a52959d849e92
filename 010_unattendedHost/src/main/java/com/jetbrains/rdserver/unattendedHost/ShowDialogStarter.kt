package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.coroutineScope

/**
 * Opens the dialog named on the command line, and lets the application exit once nothing is open.
 */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) = showDialogStarterStart2()

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult = coroutineScope {
    ShowDialogStarterProcessExternalCommandLine2(args.getOrNull(1), this@ShowDialogStarter).invoke(this)
  }

  fun invokeAction(actionId: String) {
    ActionManager.getInstance().tryToExecute(ActionManager.getInstance().getAction(actionId), null, null, null, true)
  }
}
