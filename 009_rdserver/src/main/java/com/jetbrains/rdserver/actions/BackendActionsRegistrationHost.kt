package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.rd.ide.model.AsyncActionsModel

// Registers the host's actions on the client
class BackendActionsRegistrationHost {
  val converter: BackendActionConverter = BackendActionConverter()
  private val options = BackendActionConverter.Options()

  suspend fun sendActionRegistry(actionsModel: AsyncActionsModel) {
    val actionManager = ActionManager.getInstance()
    val models = actionManager.getActionIdList("").mapNotNull { id ->
      actionManager.getAction(id)?.let { converter.createModel(it, options) }
    }
    actionsModel.registerActions.fire(models)
  }
}
