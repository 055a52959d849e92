package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.ActionRegistrationModel

// Turns host actions into the models registered on the client
class BackendActionConverter {
  class Options(val includeUnregistered: Boolean = false)

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    val id = ActionManager.getInstance().getId(action) ?: return null
    return ActionRegistrationModel(id)
  }
}
