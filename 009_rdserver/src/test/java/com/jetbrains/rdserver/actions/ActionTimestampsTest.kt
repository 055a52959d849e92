package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.TestSessions
import com.jetbrains.rdserver.actions.timestamps.ProjectTimestamp
import com.jetbrains.rdserver.actions.timestamps.StatusBarTimestamp
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import com.intellij.codeWithMe.ClientId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import java.beans.PropertyChangeEvent
import java.util.UUID
import javax.swing.JComponent
import javax.swing.JPanel

class ActionTimestampsTest {
  private class Editor : UserDataHolderBase(), FileEditor {
    override fun getComponent(): JComponent = JPanel()
    override fun getName(): String = "editor"
    override fun dispose() {}
  }

  @Test
  fun `timestamps resolve to the project, status bar and suggestion of the client`() = TestSessions("timestamps").use { s ->
    val projectTimestamp = ProjectTimestamp(s.project.getRdProjectId())
    assertSame(s.project, ClientId.withClientId(s.clientId) { projectTimestamp.getData() })
    assertSame(s.project, projectTimestamp.getData())
    assertNull(ClientId.withClientId(s.clientId) { ProjectTimestamp(com.jetbrains.rd.ide.model.RdProjectId("other")).getData() })

    val editor = Editor()
    val editorId = RdFileEditorId(7)
    BackendFileEditorHost.getInstance(s.projectSession).putEditor(editorId, editor)
    val statusBar = StatusBarTimestamp(s.projectSession, editorId).getData() as StatusBar
    assertSame(s.project, statusBar.project)
    assertSame(editor, statusBar.currentEditor)
    assertNull((StatusBarTimestamp(s.projectSession, RdFileEditorId(8)).getData() as StatusBar).currentEditor)

    val suggestion = Suggestion(UUID.randomUUID(), 3000)
    PortForwardingSessionUtils.sessionsMap[suggestion.id] = suggestion
    assertSame(suggestion, SuggestionTimestamp(suggestion.id).getData())
    assertNull(SuggestionTimestamp(UUID.randomUUID()).getData())
  }

  @Test
  fun `a changed action is registered again on the client`() {
    val action = object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) {}
    }
    ActionManager.getInstance().registerAction("Test.ChangedAction", action)
    val actionsModel = AsyncActionsModel()
    val fired = ArrayList<List<ActionRegistrationModel>>()
    val lifetime = LifetimeDefinition()
    actionsModel.registerActions.advise(lifetime) { fired.add(it) }
    val listener = ActionModelChangeListener(BackendActionsRegistrationHost(), action, BackendActionConverter.Options(), actionsModel)
    listener.propertyChange(PropertyChangeEvent(action, "text", "old", "new"))
    EventQueue.invokeAndWait {}
    assertEquals(listOf(listOf(ActionRegistrationModel("Test.ChangedAction"))), fired)
    lifetime.terminate()
  }
}
