/*
 * Sends the action registry to the given model, but only while ActionTimestampKey is enabled.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel

private suspend fun extensionCreatedRegistration(host: BackendActionsRegistrationHost, actionsModel: AsyncActionsModel) {
  if (!ActionTimestampKey.isEnabled()) return
  host.sendActionRegistry(actionsModel)
}
