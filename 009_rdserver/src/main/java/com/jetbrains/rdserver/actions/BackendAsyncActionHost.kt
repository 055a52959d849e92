package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel

// Answers the client's asynchronous action requests from the registered actions
class BackendAsyncActionHost {
  private val converter = BackendActionConverter()
  private val options = BackendActionConverter.Options()

  suspend fun updateAction(request: AsyncActionUpdateRequest): ActionIdAndPresentationModel? {
    val action = ActionManager.getInstance().getAction(request.actionId) ?: return null
    return ActionIdAndPresentationModel(request.actionId, AnActionEvent().also(action::update).presentation.toModel(action))
  }

  suspend fun getChildren(request: AsyncActionUpdateRequest): GroupIdAndChildrenModel? {
    val group = ActionManager.getInstance().getAction(request.actionId) as? ActionGroup ?: return null
    return GroupIdAndChildrenModel(request.actionId, group.getChildren(AnActionEvent()).mapNotNull { converter.createModel(it, options) })
  }

  suspend fun expandGroup(request: AsyncActionUpdateRequest): List<GroupIdAndChildrenModel> = listOfNotNull(getChildren(request))

  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): List<String> {
    val actionManager = ActionManager.getInstance()
    return request.actionIds.filter { actionManager.getAction(it) != null }
  }
}
