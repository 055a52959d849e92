package com.jetbrains.thinclient.editors

import com.intellij.ide.rpc.BIND_TO_BACKEND_KEY
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.util.ThreeState
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientFileTypeEditorBindingPolicyTest {
  private class PlainEditor : Editor {
    private val data = HashMap<Key<*>, Any?>()
    override fun getProject(): Project = Project { "demo" }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getUserData(key: Key<T>): T? = data[key] as T?
    override fun <T> putUserData(key: Key<T>, value: T?) {
      data[key] = value
    }
  }

  // The platform makes the policy from its registered class name.
  private val policy = Class.forName("com.jetbrains.thinclient.editors.ThinClientFileTypeEditorBindingPolicy")
    .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as FrontendTextControlBindingPolicy

  @Test
  fun bindsOnlyEditorsThatMustGoToTheBackend() {
    val backendEditor = PlainEditor().apply { putUserData(BIND_TO_BACKEND_KEY, true) }
    assertEquals(ThreeState.YES, policy.shouldBind(backendEditor))
    assertEquals(ThreeState.UNSURE, policy.shouldBind(PlainEditor()))
  }
}
