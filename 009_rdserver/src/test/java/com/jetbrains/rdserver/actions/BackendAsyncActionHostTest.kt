package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionPresentationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendAsyncActionHostTest {
  @Test
  fun `an action's presentation is sent as its own update leaves it`() = runBlocking {
    ActionManager.getInstance().registerAction("Test.UpdatedAction", object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) {}
      override fun update(e: AnActionEvent) {
        e.presentation.text = "Run"
        e.presentation.isEnabled = false
      }
    })
    assertEquals(ActionIdAndPresentationModel("Test.UpdatedAction", ActionPresentationModel("Run", false, true)),
                 BackendAsyncActionHost().fetchPresentation(AsyncActionUpdateRequest("Test.UpdatedAction", "")))
  }
}
