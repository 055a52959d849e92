/*
 * Fires all given registration models to the actions model's registerActions signal as one list,
 * in a single call.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel

private fun fireActionRegistrations(actionsModel: AsyncActionsModel,
                                       models: List<ActionRegistrationModel>) {
  actionsModel.registerActions.fire(models)
}
