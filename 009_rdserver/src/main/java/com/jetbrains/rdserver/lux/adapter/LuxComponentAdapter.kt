/*
 * Bridges a Swing Window on the server to a remote panel model. Position, size, visibility, input
 * events and graphics configuration that arrive through the model are applied to the window, and
 * the send methods push the window's own location and size back into the model. Painting goes
 * through a graphics adapter that exists only while a host connection is bound; bindTo creates it
 * under a lifetime that ends with either this adapter or the connection. A single reenterLock flag
 * stops a change applied from the model from being written back as a new model update. A layout
 * flag defers repaints and queued actions until notifyLayoutFinish.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel

import java.awt.AWTEvent
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer

import javax.swing.RootPaneContainer

import sun.awt.AWTAccessor

/**
 * Subclasses can change key handling through runWithKeyEventCatching and can override receiveSize
 * and sendSizeToClientIfNeeded. Construction registers the adapter with LuxHostService to get
 * luxId and subscribes to the model. Those subscriptions live as long as lifetime, which is nested
 * in outerLifetime.
 */
@Suppress("UnstableApiUsage")
abstract class LuxComponentAdapter(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window,
) {

  protected val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * Second logger whose name is the class name with a prefix added. When its trace level is
   * enabled, several methods log a new Throwable so the call stack that led to them is recorded.
   */
  protected val paranoidLogger: Logger =
    Logger.getInstance(decryptString(-67832108, 67857727, 111776456017681L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * Falls back to the window itself when it is not a RootPaneContainer, so size checks and size
   * updates always have a container to act on.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish. While it is set, repaint does nothing
   * and runOrQueueAfterLayout stores its action in afterLayoutActions instead of running it.
   */
  private var isInLayout: Boolean = false
  private val afterLayoutActions = ArrayList<() -> Unit>()

  // Guards against re-entrant updates between the model and the window
  private var reenterLock: Boolean = false

  /**
   * Ending this lifetime, either directly or through outerLifetime, ends every model subscription
   * made in init. It also ends any current binding, because bindTo intersects the binding lifetime
   * with this one.
   */
  val lifetime: LifetimeDefinition = outerLifetime.createNested()

  val disposable: Disposable = lifetime.createNestedDisposable()

  /**
   * Lifetime of the current connection binding. bindTo sets it, and the binding's termination
   * block clears it; unbind triggers that termination.
   */
  private var bindingLifetime: LifetimeDefinition? = null

  val luxId: Int = LuxHostService.getInstance()
                .register(lifetime, this)

  /**
   * Being bound means a graphics adapter exists. That gates repaint, session lookup and graphics
   * configuration changes.
   */
  fun isBound(): Boolean = graphicsAdapter != null

  private var graphicsAdapter: LuxGraphicsAdapter? = null

  /**
   * Null while unbound. receiveEvent then logs an error and drops the incoming event.
   */
  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  init {
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-67832106, 67839680, 111776456017681L.toInt()) + this)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    lifetime.onTermination(::dispose)

    // Each advise below is scoped to lifetime, so no model callback reaches the window after the
    // adapter ends.
    model.position.advise(lifetime) {
      val stringKey = 42491290498263L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(1179043130, -1179040151, stringKey) + it +
                     decryptString(1179043078, -1179030882, stringKey) + model.location)
      }
      receivePosition(it.fromLxInt())
    }

    model.size.advise(lifetime) {
      val stringKey = 83370806039036L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(1195843603, -1195848050, stringKey) + it +
                     decryptString(1195843629, -1195864139, stringKey) + model.location)
      }
      // receiveSize drops sizes whose width or height is not positive.
      receiveSize(it.width, it.height)
    }

    model.events.advise(lifetime) {
      val stringKey = 41856565792202L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(2109488164, -2109498840, stringKey) + it +
                     decryptString(2109488155, -2109500541, stringKey) + model.location)
      }
      receiveEvent(it)
    }

    model.visible.advise(lifetime) {
      val stringKey = 20401774553746L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(679877475, 679888868, stringKey) + it +
                     decryptString(679877443, -679889701, stringKey) + model.location)
      }
      receiveVisibilityChange(it)
    }

    model.graphicsConfiguration.advise(lifetime) {
      // Only a LuxGraphicsConfiguration takes effect; setGraphicsConfiguration ignores any other
      // value and null.
      setGraphicsConfiguration(it.fromModel() as GraphicsConfiguration?)
    }

    // Repaints requested by the client still do nothing during layout or while unbound.
    model.requestRepaint.set { _ ->
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-708657022, -708642251, 48047090479474L.toInt()))
      }
      repaint()
    }

    trackInputLocation()
  }

  /**
   * Hook around event dispatch. The base version runs the action and returns false, so
   * unprocessedKeyEvents fires only in subclasses whose override returns true for a key event.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * Setting window.isVisible can call back into setVisible. Because the lock is held here, that
   * call skips writing the value back to model.visible.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    // Ignore callback cycle
    if (reenterLock) return
    reenterLock = true

    try {
      window.isVisible = v

      // Repaints only when showing and a back buffer exists; hiding needs no paint.
      if (v && isBound()) {
        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * The last dispatched press is kept so that a later drag coming from the client is converted
   * together with the press that started it.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  private fun receiveEvent(event: LxEvent) {
    val session = session
    if (session == null) {
      val stringKey = 48039732326595L.toInt()
      logger.error(decryptString(523125002, -523130955, stringKey) + event +
                   decryptString(523125003, 523123336, stringKey) + this)
      return
    }

    // Dispatch runs under the session's client id. The remembered press is passed only for Dragged
    // mouse events; every other event gets null.
    fun dispatchEvent(): AWTEvent? {
      return ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper
          .convertAndDispatchLxEvent(session, event, window,
                                     lastMousePressedEvent
                                       .takeIf { event is LxMouseEvent && event.type == LxMouseEventType.Dragged })
      }

    }

    // Every dispatched MOUSE_PRESSED replaces lastMousePressedEvent. The key event is reported
    // back as unprocessed only when runWithKeyEventCatching returns true.
    if (runWithKeyEventCatching { dispatchEvent()?.also { aweevent ->
        aweevent.takeIf { it.id == MouseEvent.MOUSE_PRESSED }
          ?.let { lastMousePressedEvent = it as MouseEvent }
      } })
      if (event is LxKeyEvent) {
        model.unprocessedKeyEvents.fire(event)
      }

  }

  /**
   * Skips the update when a showing window already sits at p. A hidden window still gets the new
   * location, but no move event or repaint.
   */
  private fun receivePosition(p: Point) {
    if (window.isShowing) {
      if (window.location == p) return
    }
    if (reenterLock) return
    reenterLock = true
    try {
      window.location = p
      // Fire a move event so that Swing updates its state
      if (window.isShowing) {
        val event = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(event)
        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  protected open fun receiveSize(width: Int, height: Int) {
    // A zero or negative dimension returns without touching the window. For example, 0x600 is
    // ignored.
    val dimension = Dimension(width, height).takeIf { width > 0 && height > 0 } ?: return

    // Does nothing when the content pane already has this size, so receiving 800x600 twice lays
    // out only once.
    if (contentPane.size == dimension) return

    if (reenterLock) return
    reenterLock = true
    try {
      // Both preferred sizes and the actual size are set. validate then lays out the children
      // before repaint draws them.
      contentPane.preferredSize = dimension
      window.preferredSize = dimension
      window.size = dimension
      window.validate()

      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Writes window.location into model.position. It does nothing while another model update holds
   * the lock, and the finally block releases the lock even on the early return for a hidden
   * window.
   */
  fun sendPositionToClientIfNeeded() {
    if (reenterLock) return
    reenterLock = true

    try {
      if (!window.isShowing) return
      val location = window.location.toLx()

      if (logger.isTraceEnabled) {
        val stringKey = 45960410095726L.toInt()
        logger.trace(decryptString(-34958940, 34941030, stringKey) + model.position.valueOrNull +
                     decryptString(-34958941, 34961907, stringKey) + location +
                     decryptString(-34958942, 34942065, stringKey) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.position.set(location)
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * initialSize, when given, replaces the content pane size; bindTo passes window.size. The method
   * compares against model.size but writes model.preferredSize. It skips only when the model
   * already holds equal width and height, so a missing model size always gets sent.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) return
    reenterLock = true

    try {
      val size = model.size.valueOrNull
      val swingSize = initialSize ?: contentPane.size
      val sameSize = size?.let { it.width == swingSize.width && it.height == swingSize.height } ?: false
      if (sameSize) return

      if (window.isShowing) window.revalidate()

      if (logger.isTraceEnabled) {
        val stringKey = 11552084845070L.toInt()
        logger.trace(decryptString(-1377201215, 1377181256, stringKey) + model.preferredSize.valueOrNull +
                     decryptString(-1377201216, 1377202734, stringKey) + swingSize.toLx() +
                     decryptString(-1377201185, 1377188935, stringKey) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.preferredSize.set(swingSize.toLx())
    }
    finally {
      reenterLock = false
    }

  }

  /**
   * A second bind while already bound only logs a warning. When the window is showing, its
   * position and size are sent first, so the model holds its geometry before painting starts.
   */
  fun bindTo(connection: LuxHostConnection) {
    val stringKey = 88661412669143L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(402757380, -402780848, stringKey) + this +
                   decryptString(402757381, -402771486, stringKey) + connection)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    if (isBound()) {
      logger.warn(decryptString(402757378, -402770122, stringKey))
      return
    }

    // Make sure the dimensions are known even if size-defining events weren't dispatched yet
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(initialSize = window.size)
    }

    // The binding ends when either this adapter's lifetime or the connection's lifetime ends.
    // bracketIfAlive runs the first block only if the definition is alive. The second block, run
    // on termination, drops graphicsAdapter so isBound turns false.
    val definition = LifetimeDefinition(lifetime intersect connection.lifetime)
    definition.bracketIfAlive(
      {
        graphicsAdapter = connection.bindAdapter(definition, this, model)
        LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(definition, this)
      },
      {
        graphicsAdapter?.dispose()
        graphicsAdapter = null
        bindingLifetime = null
      },
    )
    bindingLifetime = definition

    // Has to run after graphicsAdapter is set, because setGraphicsConfiguration returns early
    // while unbound.
    guessInitialGraphicsConfiguration()

    repaint()
  }

  fun unbind() {
    val stringKey = 114139430350324L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(674438176, -674440880, stringKey) + this)
    }

    if (!isBound()) {
      logger.warn(decryptString(674438179, 674460301, stringKey))
      return
    }

    // Terminating the binding runs the cleanup block registered in bindTo.
    bindingLifetime?.terminate()
  }

  /**
   * While unbound, callers get a fresh 1x1 image instead of the back buffer. Drawing into it has
   * no visible effect.
   */
  val imageProxy: Image
    get() = graphicsAdapter?.backBuffer ?: createMockBuffer()

  val graphicsConfiguration: GraphicsConfiguration?
    get() = window.graphicsConfiguration

  val colorModel: ColorModel
    get() = window.graphicsConfiguration.colorModel

  /**
   * Like imageProxy, this draws into a throwaway 1x1 image when unbound.
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  /**
   * Null while unbound.
   */
  fun getFontMetrics(font: Font): FontMetrics? = graphicsAdapter?.getFontMetrics(font)

  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Focus is restored after the lifetime is terminated, so it only moves if this window or a
   * descendant still owns focus.
   */
  fun dispose() {
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(49260809, -49263723, 134685928708306L.toInt()) + this)
    }
    lifetime.terminate()

    restoreFocus()
  }

  /**
   * Moves focus to the default component when it was held by this window or one of its children.
   */
  private fun restoreFocus() {
    // pathToRoot lets focus held by any descendant of the window count, not only the window
    // itself.
    val global = IdeFocusManager.getGlobalInstance()
    val shouldRestoreFocus = window.isFocusOwner ||
                             (global.focusOwner?.pathToRoot()?.any { it == window } ?: false)
    if (shouldRestoreFocus) {
      global.requestDefaultFocus(false)
    }
  }

  /**
   * Uses the window's bounds with the location replaced by locationOnScreen, which here is
   * window.location, to pick the matching configuration from the IDE graphics environment.
   */
  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds
    bounds.location = locationOnScreen
    val ge = IdeGraphicsEnvironment.getInstance()
    setGraphicsConfiguration(ge.findGraphicsConfigurationFor(bounds))
  }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    // Does nothing when unbound, for null, for a configuration that is not a Lux one, or when the
    // window already uses it.
    val adapter = graphicsAdapter ?: return false
    if (gc == null) return false

    if (gc !is LuxGraphicsConfiguration) return false

    if (gc == window.graphicsConfiguration) return false

    if (logger.isTraceEnabled) {
      val stringKey = 78670512976544L.toInt()
      logger.trace(decryptString(-403012739, 403005629, stringKey) + this +
                   decryptString(-403012740, 403001321, stringKey) + gc)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // java.awt offers no public setter for a component's graphics configuration, so the AWT
    // accessor sets it on the window. The adapter is then updated to match.
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    adapter.setGraphicsConfiguration(gc)

    if (window.isVisible) {
      window.repaint()
    }
    repaint()
    return false
  }

  private fun createMockBuffer(): BufferedImage = ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)

  /**
   * Showing an adapter that is not yet bound first asks the host service to bind it; showing
   * continues even if that does not happen.
   */
  fun setVisible(v: Boolean) {
    if (v) {
      if (!isBound()) {
        LuxHostService.getInstance()
          .bindIfPossible(this)
      }
    }

    // Returns early only when both the window and the model already agree with v. A model with no
    // value counts as false.
    if (v == window.isVisible && v == model.visible.valueOrDefault(false)) return

    if (logger.isTraceEnabled) {
      val stringKey = 111232702978497L.toInt()
      logger.trace(decryptString(1639966750, -1639941687, stringKey) + model.visible.valueOrNull +
                   decryptString(1639966735, -1639970335, stringKey) + v +
                   decryptString(1639966736, -1639954552, stringKey) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    window.isVisible = v

    // When reached from receiveVisibilityChange, the lock is already held, so the model is not
    // written back.
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(v)
      }
      finally {
        reenterLock = false
      }
    }

    if (v) {
      repaint()
    }
  }

  /**
   * Returns true immediately when the child already owns focus. Otherwise the IDE focus peer
   * delivers focus from the current owner to the child.
   */
  fun requestFocus(lightweightChild: Component, temporary: Boolean, focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    val currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
    if (currentFocusOwner == lightweightChild) {
      return true
    }
    return IdeKeyboardFocusManagerPeer.deliverFocus(currentFocusOwner, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause)
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Paints the whole window into new graphics from the adapter, then flushes it.
   */
  fun repaint() {
    // On a layout cycle delay all repaints
    if (isInLayout) return
    if (!isBound()) return

    paint(graphicsAdapter?.createGraphics())

    graphicsAdapter?.flush()
  }

  fun updateCursor() {
    // Uses the cursor of the component under the mouse, or the default cursor when there is none.
    val cursor = IdeMouseInfoPeer.getComponentUnderCursor()?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  /**
   * Reports window.location, not a screen position computed through the peer.
   */
  val locationOnScreen: Point
    get() = window.location

  val minimumSize: Dimension
    get() = window.size

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  fun notifyLayoutFinish() {
    // The flag is cleared first, so actions that call runOrQueueAfterLayout run at once instead of
    // adding to the list being iterated. Queued actions run in the order they were added.
    isInLayout = false
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()
    if (window.isVisible) {
      window.repaint()
    }
  }

  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (!isInLayout) runnable() else afterLayoutActions.add(runnable)
  }

  /**
   * Ids come from a counter in the companion object that every adapter shares, so ids do not
   * repeat between adapters. The entry is registered under the given lifetime.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)
    model.localComponents.addUnique(lifetime, id, localComponentModel)
    if (logger.isTraceEnabled) {
      val stringKey = 79969808184772L.toInt()
      logger.trace(decryptString(1812071457, -1812086436, stringKey) + localComponentModel.javaClass.name +
                   decryptString(1812071456, 1812094559, stringKey) + id +
                   decryptString(1812071448, -1812084595, stringKey) + this)
    }
    return id
  }

  private fun trackInputLocation() {
    trackFocusedComponentInWindow(window, lifetime, object : Consumer<Component?> {
      override fun accept(t: Component?) {}
    })
  }

  /**
   * On every focus manager property change, reports the focus owner only when its direct parent is
   * this window, and null otherwise. When the lifetime ends, the listener is removed and null is
   * reported once.
   */
  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val kfManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val kfmListener = object : PropertyChangeListener {
      override fun propertyChange(evt: PropertyChangeEvent?) {
        val focusOwner: Component? = kfManager.focusOwner
        if (focusOwner != null && focusOwner.parent === window) {
          listener.accept(focusOwner)
        }
        else {
          listener.accept(null)
        }
      }
    }

    lifetime.bracketIfAlive(
      {
        kfManager.addPropertyChangeListener(kfmListener)
      },
      {
        kfManager.removePropertyChangeListener(kfmListener)
        listener.accept(null)
      }
    )
  }

  /**
   * Returns 0 while unbound.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0

  /**
   * Returns null while unbound.
   */
  fun clearDrawOperations(): Unit? = graphicsAdapter?.clear()

  /**
   * Builds the class name, a bound-state label, luxId and the window's class name from the string
   * table.
   */
  override fun toString(): String {
    val stringKey = 136517056401019L.toInt()
    val bound = if (isBound()) decryptString(1520926621, -1520920210, stringKey)
    else decryptString(1520926610, 1520894753, stringKey)
    return javaClass.simpleName + "" + bound + decryptString(1520926611, 1520904667, stringKey) + luxId +
           decryptString(1520926608, 1520895479, stringKey) + window.javaClass.simpleName + ""
  }

  companion object {
    private var localComponentCounter = 0

    // Per-position masks applied while unpacking the string table
    private val CHUNK_MASKS = intArrayOf(57, 5, 106, 4, 77, 35, 28)

    // Key shift selected by the low byte of the first encoded character
    private val KEY_SHIFTS = intArrayOf(
      78, 228, 72, 200, 5, 16, 94, 152, 15, 118,
      102, 88, 52, 191, 3, 32, 226, 134, 4, 13,
      156, 65, 126, 245, 253, 234, 184, 21, 175, 67,
      193, 248, 227, 17, 64, 194, 183, 62, 31, 115,
      26, 33, 170, 196, 38, 12, 69, 84, 167, 140,
      142, 81, 136, 206, 44, 112, 93, 2, 157, 239,
      120, 70, 250, 19, 51, 149, 218, 49, 109, 119,
      86, 36, 128, 40, 162, 24, 215, 114, 214, 203,
      240, 66, 210, 25, 8, 181, 225, 141, 217, 254,
      169, 1, 48, 50, 171, 127, 209, 221, 103, 96,
      238, 123, 101, 122, 121, 0, 138, 28, 241, 147,
      178, 110, 7, 168, 198, 85, 74, 233, 252, 242,
      63, 91, 219, 182, 174, 57, 204, 236, 34, 165,
      154, 166, 35, 79, 255, 113, 9, 192, 160, 80,
      41, 161, 201, 135, 30, 159, 22, 75, 137, 146,
      55, 107, 158, 150, 39, 95, 151, 76, 111, 246,
      73, 77, 139, 222, 11, 37, 104, 208, 185, 27,
      153, 224, 20, 199, 213, 220, 207, 82, 180, 47,
      97, 237, 232, 132, 230, 14, 117, 189, 43, 56,
      131, 187, 87, 223, 155, 60, 71, 249, 177, 190,
      90, 148, 58, 61, 29, 231, 195, 54, 116, 188,
      129, 42, 83, 205, 247, 144, 92, 143, 106, 186,
      176, 18, 216, 212, 99, 59, 124, 243, 211, 53,
      229, 105, 197, 251, 172, 46, 164, 145, 23, 163,
      179, 6, 244, 68, 98, 108, 89, 45, 100, 133,
      173, 130, 235, 10, 125, 202,
    )

    private val stringTable: Array<String?>
    /**
     * One cache slot per table entry; decryptString fills each slot on first use.
     */
    private val stringCache = arrayOfNulls<String>(51)

    init {
      val strings = arrayOfNulls<String>(51)
      val filled = unpackStrings("", 13, 97, strings, 0)
      unpackStrings("", 15, 119, strings, filled)
      stringTable = strings
    }

    /**
     * Splits [data] into length-prefixed chunks, unmasks each one and stores it into [into] starting at [start].
     * Returns the next free position.
     */
    private fun unpackStrings(data: String, firstLength: Int, seed: Int, into: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        // Each chunk is XORed position by position with seed combined with a mask that repeats
        // every 7 characters. After each chunk, the next character holds the length of the
        // following chunk.
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (seed xor CHUNK_MASKS[j % 7])).toChar()
        }
        into[count++] = String(chars).intern()
        pos += length
        // Returns the next free index in the table, so a second call continues filling where the
        // first one stopped.
        if (pos >= data.length) return count
        length = data[pos].code
        pos++
      }
    }

    /**
     * Decodes an obfuscated string constant and caches the result.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is index XOR key XOR a constant, cut to 16 bits. It must land inside the 51-entry
      // table and cache.
      val slot = (index xor key xor 0x71c1) and 0xffff
      stringCache[slot]?.let { return it }
      val chars = stringTable[slot]!!.toCharArray()
      // The low byte of the first stored character selects the shift used by both running keys.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even and odd positions use separate running keys, taken from the low and second byte of
      // seed XOR key. Each key is reduced by the shift and wrapped into 0..255; for example, 10
      // minus a shift of 30 wraps to 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the character just
          // produced. For example, 11 (00001011) rotates to 97 (01100001). Each output therefore
          // depends on the earlier characters at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      stringCache[slot] = decoded
      return decoded
    }
  }
}
