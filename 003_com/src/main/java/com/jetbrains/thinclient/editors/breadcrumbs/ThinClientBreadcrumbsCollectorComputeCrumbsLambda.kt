package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

/**
 * Requests breadcrumbs at [offset] for the [editor].
 */
private class ThinClientBreadcrumbsCollectorComputeCrumbsLambda(
  private val editor: Editor,
  private val offset: Int
) {
    /**
    * Triggers the request for breadcrumbs by setting a [CrumbSession] on the text control model for the [editor].
    */
    operator fun invoke() {
      val textControlModel = editor.getTextControlModel() ?: return
      val crumbsSession = textControlModel.getCrumbsSession() ?: return
      crumbsSession.set(CrumbSession(offset, 0))
    }
}
