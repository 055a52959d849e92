/*
 * A server-side tool window for one client project session, driven by a BeToolWindow model.
 * Visibility, anchor, split mode, close rules and stripe title are read from the model. Show,
 * hide, activate, remove and active-state queries go to BackendServerToolWindowManager under the
 * session's client id. An optional ToolWindowFactory runs lazily: init() sets availability, calls
 * factory.init and launches factory.manage, and the factory builds the content on the first
 * getContentManager() call. Many setters do nothing, and callbacks given to show, hide and
 * setAvailable are posted with invokeLater.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

class BackendToolWindow(
    private val _id: String,
    val session: ClientProjectSession,
    private val _model: BeToolWindow,
    internal val toolWindowFactory: ToolWindowFactory?,
    private val lifetime: Lifetime): ToolWindowEx {

  /**
   * Parent disposable: it owns the content manager through the init block, and disposing it
   * cancels the factory's manage coroutine.
   */
  private val _disposable = Disposer.newDisposable()
  private val _contentManager = BackendContentManager(this)
  private val _decorator = BackendToolwindowHeaderDecorator(this)
  private var _available: Boolean = true
  private var _icon: Icon? = null
  /**
   * Cached icon model; setIcon clears it so getIconModel converts the new icon on next use.
   */
  private var _iconModel: IconModel? = null
  /**
   * Both flags are set before the factory is called, so a re-entrant call during init() or content
   * creation returns at once.
   */
  private var _initialized = false
  private var _contentCreated = false
  private var additionalGearActions: ActionGroup? = null
  internal var titleActions: List<AnAction>? = null

  init {
    Disposer.register(_disposable, _contentManager)
    // The content manager's component goes inside the header decorator, so _contentManager must be
    // declared before this block runs.
    _decorator.add(component)
  }

  /**
   * Holds the actions passed to setTabActions; each call replaces the whole set.
   */
  internal val westActionGroup: DefaultActionGroup = DefaultActionGroup()

  /**
   * The cast throws ClassCastException if the project's ToolWindowManager is of another type.
   */
  internal fun getToolWindowManager() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

  override fun setTitleActions(actions: List<AnAction>) {
    titleActions = actions
  }

  internal fun init() {
    if(_initialized) return
    _initialized = true
    toolWindowFactory?.let { factory ->
      ClientId.withClientId(session.clientId) {
        setAvailable(factory.shouldBeAvailable(project))
        factory.init(this)
        // manage suspends inside the lifetime's coroutine scope with the client id as context, and
        // is cancelled when this window's disposable is disposed.
        lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
          factory.manage(this@BackendToolWindow, getToolWindowManager())
        }.cancelOnDispose(disposable)
      }
    }

  }

  internal fun createContentIfNeeded() {
    if(_contentCreated) return
    _contentCreated = true
    toolWindowFactory?.let { factory ->
      ClientId.withClientId(session.clientId) {
        factory.createToolWindowContent(project, this)
      }
    }
  }

  override fun getId() = _id
  override fun getDisposable() = _disposable
  override fun getProject() = session.project
  override fun isDisposed() = Disposer.isDisposed(_disposable)
  override fun getComponent(): JComponent = _contentManager.component

  /**
   * Any caller of contentManager triggers content creation, including getEmptyText and getTitle.
   */
  override fun getContentManager(): ContentManager {
    createContentIfNeeded()
    return _contentManager
  }

  /**
   * Returns null until getContentManager or createContentIfNeeded has run, and never triggers
   * factory content creation itself.
   */
  override fun getContentManagerIfCreated(): ContentManager? {
    if (!_contentCreated) return null
    return _contentManager
  }
  override fun getDecorator(): InternalDecorator = _decorator
  override fun getDecoration() = ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)
  /**
   * The cast throws if the content manager's component does not implement ComponentWithEmptyText.
   */
  override fun getEmptyText(): StatusText? = (contentManager.component as ComponentWithEmptyText).emptyText
  override fun getAnchor() = toIdeaAnchor(_model.position)
  override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) { }
  override fun canCloseContents(): Boolean = _model.canCloseContents
  override fun isSplitMode(): Boolean = _model.sideTool
  override fun setSplitMode(isSplit: Boolean, runnable: Runnable?) { }
  /**
   * The window always counts as ready, so the callback is already done.
   */
  override fun getReady(requestor: Any): ActionCallback = ActionCallback.DONE
  /**
   * A missing state value counts as Hidden; any other state, for example a shown one, makes the
   * window visible.
   */
  override fun isVisible() = _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
  /**
   * The manager is only queried when the window is visible; a hidden window is never active.
   */
  override fun isActive() = isVisible() &&
    ClientId.withClientId(session.clientId) { getToolWindowManager().isActiveToolWindow(id) }
  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
    ClientId.withClientId(session.clientId) {
      getToolWindowManager().activateToolWindow(id, runnable, autoFocusContents)
    }
  }
  override fun show(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) {
      getToolWindowManager().showToolWindow(id)
    }
    // The runnable is posted after the show request is sent, not after the window actually
    // appears.
    callLater(runnable)
  }
  override fun hide(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) {
      getToolWindowManager().hideToolWindow(id, false)
    }
    callLater(runnable)
  }
  override fun remove() {
    ClientId.withClientId(session.clientId) {
      getToolWindowManager().unregisterToolWindow(id)
    }
  }

  override fun isAutoHide() = false
  override fun setAutoHide(autoHide: Boolean) { }
  override fun getType(): ToolWindowType = ToolWindowType.DOCKED
  override fun setType(type: ToolWindowType, runnable: Runnable?) { }
  override fun getInternalType(): ToolWindowType = ToolWindowType.DOCKED
  override fun getIcon() = _icon
  override fun setIcon(icon: Icon) {
    // Setting an icon equal to the current one keeps the cached model.
    if (icon == _icon) return
    _icon = icon
    _iconModel = null
  }

  /**
   * Converts the icon to a model once and caches it; with no icon it returns null and caches
   * nothing, so a later setIcon is picked up.
   */
  fun getIconModel(): IconModel? {
    if (_iconModel != null) return _iconModel
    if (_icon == null) return _iconModel
    _iconModel = _icon?.toModel()
    return _iconModel
  }

  override fun getTitle(): String? {
    // The title is the display name of the selected content, or null when nothing is selected.
    return contentManager.getSelectedContent()?.displayName
  }
  override fun setTitle(title: String?) { }
  override fun getStripeTitle(): String = _model.title.text.value
  /**
   * The supplier reads the model on each call, so it follows later title changes.
   */
  override fun getStripeTitleProvider(): Supplier<String> = Supplier { stripeTitle }
  override fun setStripeTitle(title: String) { }
  override fun setStripeTitleProvider(stripeTitle: Supplier<String>) { }
  override fun isAvailable(): Boolean = _available
  override fun setAvailable(value: Boolean) = setAvailable(value, null)
  /**
   * Only a change from available to unavailable hides the window; making it available again does
   * not show it. The runnable is posted in every case, even when the value is unchanged.
   */
  override fun setAvailable(value: Boolean, r: Runnable?) {
    if (_available != value) {
      _available = value
      if (!value) {
        getToolWindowManager().hideToolWindow(id, false)
      }
    }
    callLater(r)
  }
  override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) { }
  override fun setDefaultContentUiType(type: ToolWindowContentUiType) { }
  override fun getContentUiType(): ToolWindowContentUiType = ToolWindowContentUiType.TABBED
  override fun installWatcher(contentManager: ContentManager) {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }

  override fun addContentManagerListener(contentManagerListener: ContentManagerListener) {
    _contentManager.addContentManagerListener(contentManagerListener)
  }

  override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) { }
  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) { }
  override fun isShowStripeButton(): Boolean {
    // With no host tool window for this id, the stripe button counts as shown.
    return getToolWindowManager().getHostToolWindow(id)?.isShowStripeButton ?: true
  }
  override fun setShowStripeButton(value: Boolean) { }
  override fun showContentPopup(inputEvent: InputEvent) { }
  override fun stretchWidth(value: Int) { }
  override fun stretchHeight(value: Int) { }
  override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
    this.additionalGearActions = additionalGearActions
  }
  override fun setTabActions(vararg action: AnAction) {
    westActionGroup.removeAll()
    westActionGroup.addAll(*action)
  }
  override fun setTabDoubleClickActions(actions: List<AnAction>) { }

  private fun callLater(runnable: Runnable?) {
    // A null runnable is ignored; others run later on the event dispatch thread.
    runnable?.let { ApplicationManager.getApplication().invokeLater(it) }
  }
}
