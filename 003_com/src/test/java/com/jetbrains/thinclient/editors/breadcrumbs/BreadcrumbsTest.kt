package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rdclient.document.bindTextControlModel
import java.awt.event.ActionEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BreadcrumbsTest {
  private val project = Project { "crumbs" }

  private class PlainEditor(private val project: Project) : Editor {
    private val data = HashMap<Key<*>, Any?>()
    override fun getProject(): Project = project
    @Suppress("UNCHECKED_CAST")
    override fun <T> getUserData(key: Key<T>): T? = data[key] as T?
    override fun <T> putUserData(key: Key<T>, value: T?) {
      data[key] = value
    }
  }

  @Test
  fun computeCrumbsRequestsACrumbSessionAtTheOffset() {
    val lambdaClass = Class.forName("com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollectorComputeCrumbsLambda")
    val constructor = lambdaClass.getDeclaredConstructor(Editor::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
    val invoke = lambdaClass.getDeclaredMethod("invoke").apply { isAccessible = true }

    // An editor not bound to a backend text control is left alone
    invoke.invoke(constructor.newInstance(PlainEditor(project), 3))

    val model = TextControlModel(TextControlId("doc", "editor"))
    val editor = PlainEditor(project).apply { bindTextControlModel(model) }
    invoke.invoke(constructor.newInstance(editor, 17))
    assertEquals(CrumbSession(17, 0), model.getCrumbsSession()!!.value)
  }

  @Test
  fun crumbContextActionStartsTheBackendAction() {
    val received = mutableListOf<CrumbActionEvent>()
    val action = CrumbAction("Go to")
    action.actionExecute.set(null, null) { _, event -> received += event; RdTask.fromResult(Unit) }
    val contextAction = CrumbContextAction(action, ThinClientBreadcrumbsCollector.RdCrumb(project), "Go to")

    contextAction.actionPerformed(null)
    assertEquals(0, received.size)

    contextAction.actionPerformed(ActionEvent(this, 1001, "crumb", 2))
    val event = received.single()
    assertEquals(1001, event.id)
    assertEquals("crumb", event.command)
    assertEquals(2, event.modifiers)
  }
}
