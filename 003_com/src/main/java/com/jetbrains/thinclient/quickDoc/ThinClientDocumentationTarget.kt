/*
 * Shows quick documentation in a thin client by asking the host, through the protocol model, to
 * start a quick-doc session for an editor and offset, then rendering the session's HTML
 * description. Unless a session and element info were passed in, the session starts lazily on an
 * IO coroutine the first time documentation or a link needs it. Resolving a link reuses that
 * session and wraps the fetched info in a new target that shares the same lifetime.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * A target built for a resolved link receives all three initial values, so it requests no new
 * session or lifetime.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * Read from the provider only when no initial lifetime was given, and then reused for every
   * later call.
   */
  private val newLifetime: Lifetime by lazy {
    provider.nextLifetime
  }

  fun getLifetime(): Lifetime {
    return initialLifetime ?: newLifetime
  }

  // Started on first await; remembers the session's initial info for the presentation.
  private val quickDocSessionAsync: Deferred<QuickDocSession?> = scope.async(
    start = CoroutineStart.LAZY
  ) {
    // If the host returns no session, the cached info stays null as well.
    val startQuickDocSession = SessionRequest(
      editorId, offset
    ).let {
      provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(getLifetime(), it)
    }
    computedQuickDocInfo = startQuickDocSession?.initialInfo
    startQuickDocSession
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // Once the lifetime has ended, no session is started or awaited.
    if (getLifetime().isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  /**
   * Stays null until the session request finishes, so the presentation may have no location before
   * the documentation has been fetched.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info given at construction wins; otherwise reading the session's initial info may start the
    // session.
    return (initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo)
  }

  /**
   * All state lives in the target itself, so it serves as its own pointer.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> = this

  override fun dereference(): ThinClientDocumentationTarget = this

  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {
    override val backgroundColor: Color?
      get() = null

    override val icon: Icon?
      get() = null

    override val presentableText: String
      get() = PlatformFrontendSplitBundle.message("")

    override val presentableTextAttributes: TextAttributes?
      get() = null

    override val containerText: String?
      get() = null

    override val containerTextAttributes: TextAttributes?
      get() = null

    /**
     * Prefers the constructor's info, then the info cached by the session request.
     */
    override val locationText: String?
      get() = (initialElementInfo ?: computedQuickDocInfo)?.locationText

    override val locationIcon: Icon?
      get() = (initialElementInfo ?: computedQuickDocInfo)?.let { it.locationIcon?.let { it.fromModel() } }
    }
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.Companion.asyncDocumentation {
      // A missing session, info or description gives a null result.
      tryGetOrCreateQuickDocElementInfo()
        ?.descriptionHtml
        ?.let { RichTextHtmlUtils.highlightAttributedParts(it) }
        ?.let { DocumentationResult.Companion.documentation(it) }
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    val quickDocElementInfo = quickDocSession.fetchInfoByLink.startSuspending(getLifetime(), url)
    // The new target carries the current session and lifetime, so following a link never starts a
    // fresh session.
    val newTarget = ThinClientDocumentationTarget(provider, editorId, offset, getLifetime(), quickDocSession, quickDocElementInfo)
    return LinkResolveResult.Companion.resolvedTarget(newTarget)
  }
}
