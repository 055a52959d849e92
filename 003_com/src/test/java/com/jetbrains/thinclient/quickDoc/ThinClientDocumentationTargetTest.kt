package com.jetbrains.thinclient.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  private fun html(result: DocumentationResult?): String? = runBlocking {
    (result as DocumentationResult.AsyncDocumentation).supplier()?.html
  }

  @Test
  fun computesDocumentationFromTheBackendSessionAndFollowsLinks() {
    val project = Project { "quick-doc" }
    val clientId = ClientId("frontend-doc")
    val appSession = object : ClientAppSession {
      override fun getClientId() = clientId
    }
    val projectSession = object : ClientProjectSession {
      override fun getClientId() = clientId
      override fun getProject() = project
      override fun getAppSession() = appSession
    }
    ClientSessionsManager.registerProjectSession(projectSession)
    try {
      val requests = mutableListOf<Int>()
      projectSession.protocolModel.quickDocHostModel.startQuickDocSession.set(null, null) { _, request ->
        requests += request.offset
        val session = QuickDocSession(QuickDocElementInfo("<p>doc at ${request.offset}</p>", "module", null))
        session.fetchInfoByLink.set(null, null) { _, url -> RdTask.fromResult(QuickDocElementInfo("<p>$url</p>", null, null)) }
        RdTask.fromResult(session)
      }
      val target = ThinClientDocumentationTarget(ThinClientEditorDocumentationTargetProvider(project), TextControlId("doc", "editor"), 42)

      assertEquals("<p>doc at 42</p>", html(target.computeDocumentation()))
      assertEquals("module", target.computePresentation().locationText)

      val linked = runBlocking { target.resolveLink("psi_element://Foo") }!!.target
      assertEquals("<p>psi_element://Foo</p>", html(linked.computeDocumentation()))
      // One backend session serves the target and the link
      assertEquals(listOf(42), requests)
    }
    finally {
      ClientSessionsManager.unregister(projectSession)
    }
  }
}
