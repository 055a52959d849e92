/*
 * Adapts the platform's AbstractPopup so that a backend popup is described by settings and a
 * BeAbstractPopup model for a client to render, instead of being shown as a Swing window. When a
 * reflection handler is passed, isOriginalWithReflection() is true and most overrides defer to
 * AbstractPopup, though several setters still copy their values into settings. Each positioning
 * entry point records one BePopupPositionContext through trySetContext and then goes through
 * show(owner). show(owner) builds the model, registers it in the session's activePopups map and
 * ties close and removal handling to a nested lifetime. dispose and cancel push DialogResult
 * values into that model, and removing the map entry terminates the lifetime and runs the final
 * runnable.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.getText
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * settings is the mutable state shared with the model and the content provider; a null
 * reflectionHandler makes every override take its model-driven branch.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  /**
   * State shared by all instances: the id counter and a lazily filled string table used for client
   * property keys and trace text.
   */
  companion object {
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Sized like the array from unpackStrings, so decodeString can cache by the same index.
     */
    private val decodedStrings = arrayOfNulls<String>(38)
    /**
     * incrementAndGet makes the first popup's id 1, and the atomic counter gives concurrent
     * constructions distinct ids.
     */
    private val idCounter: AtomicInteger = AtomicInteger()

    /**
     * Returns null when nothing is stored under the id or the stored component is not a Window.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      return ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId) as? Window
    }

    // Splits the packed blocks: the first entry of a block has a fixed length, every further entry is prefixed by its length
    private fun unpackStrings(): Array<String?> {
      // count runs across both blocks, so the second block's entries follow the first block's in
      // one array that must hold all of them.
      val strings = arrayOfNulls<String>(38)
      var count = 0
      val packed = arrayOf("", "")
      val firstLengths = intArrayOf(8, 13)
      val keys = intArrayOf(102, 51)
      for (block in packed.indices) {
        val data = packed[block]
        var length = firstLengths[block]
        var offset = 0
        while (true) {
          strings[count++] = unmask(data.substring(offset, offset + length), keys[block])
          offset += length
          if (offset >= data.length) break
          // The char after an entry gives the next entry's length: if an 8-char first entry is
          // followed by a char with code 5, the next entry is chars 9 to 13 and offset becomes 14.
          length = data[offset].code
          offset++
        }
      }
      return strings
    }

    /**
     * Each char is XORed with key xor masks[j % 7], so char 8 uses masks[1]; applying the same
     * call twice restores the input.
     */
    private fun unmask(text: String, key: Int): String {
      val masks = intArrayOf(84, 120, 25, 13, 92, 25, 64)
      val chars = text.toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (key xor masks[j % 7])).toChar()
      }
      return String(chars).intern()
    }

    /**
     * Indexed by the low byte of an entry's first char, so it needs 256 entries, one per byte
     * value.
     */
    private val keyOffsets = intArrayOf(
      181, 232, 42, 115, 37, 65, 18, 237, 234, 214,
      45, 89, 62, 106, 76, 70, 108, 9, 147, 212,
      200, 40, 203, 150, 171, 170, 93, 119, 235, 130,
      83, 25, 126, 30, 38, 48, 123, 122, 33, 59,
      116, 36, 3, 112, 82, 92, 222, 39, 131, 172,
      218, 132, 217, 145, 205, 20, 247, 204, 156, 239,
      227, 243, 19, 21, 184, 101, 8, 177, 163, 49,
      167, 120, 221, 196, 225, 140, 28, 69, 192, 46,
      151, 11, 99, 161, 53, 246, 117, 80, 58, 127,
      44, 191, 66, 12, 56, 245, 61, 1, 79, 43,
      248, 97, 159, 249, 252, 166, 111, 6, 78, 253,
      144, 2, 10, 215, 71, 149, 125, 5, 213, 98,
      154, 148, 164, 27, 55, 186, 51, 104, 173, 137,
      160, 143, 242, 183, 251, 138, 47, 13, 193, 157,
      84, 206, 216, 77, 152, 195, 100, 158, 34, 207,
      74, 136, 81, 64, 91, 17, 54, 22, 118, 72,
      187, 7, 209, 188, 176, 24, 75, 4, 26, 103,
      199, 133, 73, 129, 124, 230, 236, 102, 255, 114,
      109, 182, 88, 211, 198, 165, 254, 201, 202, 194,
      162, 86, 96, 85, 185, 153, 134, 35, 63, 220,
      15, 95, 197, 226, 208, 210, 224, 189, 135, 223,
      23, 180, 141, 128, 0, 60, 238, 146, 139, 14,
      240, 231, 107, 155, 169, 168, 142, 90, 178, 94,
      250, 175, 32, 52, 244, 110, 121, 87, 233, 105,
      57, 41, 113, 16, 179, 229, 241, 67, 190, 219,
      228, 50, 31, 174, 68, 29
    )

    // Decodes a table entry once with a rolling per-position key and caches the result
    private fun decodeString(selector: Int, keySeed: Int, mask: Int): String {
      // The 16-bit result must fall inside the 38-entry table, or the array access throws.
      val index = (selector xor mask xor 0x2e39) and 0xffff
      // A cached entry is returned as is, so each index is decoded once and later calls just read
      // the array.
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The offset comes from the first char before it is decoded, so the stored entry itself
      // selects its key adjustment.
      val offset = keyOffsets[chars[0].code and 0xff]
      val combined = keySeed xor mask
      // The low byte of combined seeds even positions and the next byte seeds odd ones, each
      // wrapped into 0..255: a low byte of 16 with offset 40 gives -24 + 256 = 232.
      var evenKey = (combined and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combined and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key rotates right by 3 within a byte (1 becomes 32) and then mixes in the decoded
          // char, so chars must be decoded left to right.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Key of this popup in activePopups and the fallback id when looking up its window.
   */
  private val popupId = idCounter.incrementAndGet()

  /**
   * Turns a Swing size into the model's custom size for resize events.
   */
  private fun Dimension.toBeControlSize(): BeControlSize {
    return BeControlSizeCustom(width, height)
  }

  /**
   * Set at the end of show(owner) and cleared by dispose.
   */
  private var isShown = false

  /**
   * Part of the isVisible() check, together with a non-null, bound model.
   */
  private var isVisible = false

  /**
   * Null before show(owner) and again once the activePopups entry is removed, which turns resize,
   * cancel and dispose model updates into no-ops.
   */
  private var popupModel: BeAbstractPopup? = null

  init {
    // Runs before any override can write settings, so the provider's changes come first.
    popupContentProvider.modifySettings(settings)
  }

  override fun canShow(): Boolean {
    if (isOriginalWithReflection()) return super<AbstractPopup>.canShow()
    // Without a handler, showing is not gated by AbstractPopup's own state.
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection()) return super<AbstractPopup>.getContent()
    return popupContentProvider.initialContent
  }

  override fun addListener(listener: JBPopupListener) {
    super<AbstractPopup>.addListener(listener)
    // Kept in settings too, because show(owner) notifies settings.popupListeners before building
    // the model.
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection()) {
      return super<AbstractPopup>.setAdText(s, alignment)
    }
    // Only stored here; the handler branch returns before this line.
    settings.adText = s
  }

  override fun getTitle(): CaptionPanel {
    if (!isOriginalWithReflection()) {
      val title = settings.title?.getText()

      // A null or empty title yields a bare CaptionPanel; otherwise a TitlePanel with the settings
      // icons carries the text.
      return (if (title.isNullOrEmpty()) CaptionPanel() else TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).also {
        it.setText(title)
      })
    }
    return super.getTitle()
  }

  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) {
      super<AbstractPopup>.setCaption(title)
    }
    // Unlike setAdText, the title reaches settings in both modes.
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    // Modality comes from settings rather than from AbstractPopup.
    if (!isOriginalWithReflection()) return settings.isModal
    return super.isModalContext()
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection()) return super<AbstractPopup>.setFinalRunnable(finalRunnable)
    popupContentProvider.finalRunnable = finalRunnable
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) super<AbstractPopup>.setRequestFocus(requestFocus)
    // Stored in settings in both modes; the handler branch does not return.
    settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) super<AbstractPopup>.setMinimumSize(size)
    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection()) {
      super<AbstractPopup>.setSpeedSearchAlwaysShown()
    }
    settings.isSpeedSearchAlwaysShown = true
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection()) {
      super<AbstractPopup>.setSpeedSearchEmptyText(text)
    }
    settings.speedSearchEmptyText = text
  }

  override fun isVisible(): Boolean {
    if (isOriginalWithReflection()) return super<AbstractPopup>.isVisible()
    // Becomes false as soon as the removal handler clears popupModel, even though isVisible stays
    // set.
    return popupModel != null && isVisible && popupModel!!.isBound
  }

  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection()) return super<AbstractPopup>.isPersistent()
    // Persistent means neither a click outside nor another window opening cancels the popup.
    return !settings.cancelOnClickOutside && !settings.cancelOnOtherWindowOpen
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection()) return super<AbstractPopup>.showInCenterOf(aComponent)
    val id = ConverterStorage.getComponentId(aComponent, settings.session)
    // Components unknown to ConverterStorage have no id for the client, so AbstractPopup places
    // them itself.
    if (id == null) return super<AbstractPopup>.showInCenterOf(aComponent)

    // The component's center is paired with the popup's top-left corner.
    trySetContext(BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(id.toString()),
                                                                       BeComponentAnchor.CENTER,
                                                                       BeComponentAnchor.TOP_LEFT)))
    return show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection()) return super.showUnderneathOf(aComponent, useAlignment)
    val id = ConverterStorage.getComponentId(aComponent, settings.session)
    if (id == null) return super.showUnderneathOf(aComponent, useAlignment)
    
    // The component's bottom-left is paired with the popup's top-left, placing the popup below it.
    trySetContext(BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(id.toString()),
                                                                       BeComponentAnchor.BOTTOM_LEFT,
                                                                       BeComponentAnchor.TOP_LEFT)))
    return show(aComponent)

  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection()) return super.show(point)

    // An explicitly set preferred size wins over the current size when the point context is
    // computed.
    val popupSize = if (this.getContent().isPreferredSizeSet) this.getContent().preferredSize else this.getContent().size
    val context = BeBackendContextProvider.getPointContext(settings.session, point, popupSize)
    // A null context leaves any context set earlier unchanged.
    if (context != null) {
      trySetContext(context)
    }
    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection()) return super.showInBestPositionFor(dataContext)
    val owner = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // For an owner under direct transfer the platform guesses a point, and show(RelativePoint)
    // turns it into a point context.
    if (owner != null && owner != this.getContent() && owner.isUnderDirectTransfer()) {
      val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      return show(point)
    }

    // Otherwise positioning is left to the data context; owner may be null here.
    trySetContext(BePopupPositionDataContextContext())
    return show(owner)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection()) return super.showInBestPositionFor(editor)
    // An editor with no text control id in this session makes the call return without showing
    // anything.
    val editorId = BackendEditorHost.textControlIdForSession(editor, settings.session) ?: return

    val popupCachedPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    if (popupCachedPosition == null) {
      trySetContext(BePopupPositionEditorContext(editorId))
      return show(editor.contentComponent)
    }

    // A cached anchor is stored as a visual position and sent as a logical one, including
    // leansForward.
    val logicalPosition = editor.visualToLogicalPosition(popupCachedPosition)
    trySetContext(BePopupPositionEditorAnchorContext(BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward),
                                                     editorId))
    return show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection()) return super.showInScreenCoordinates(owner, point)
    // Screen coordinates are passed unconverted.
    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection()) return super<AbstractPopup>.showInFocusCenter()
    trySetContext(BePopupPositionFocusContext())
    show(WindowManager.getInstance().getFocusedComponent(getProject()))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) return super<AbstractPopup>.showImpl(showOptions)

    // The popup is anchored to its owner only when the owner has an id and an owner anchor is set;
    // otherwise the built screen coordinates are used.
    val impl = showOptions.build()
    val componentId = ConverterStorage.getComponentId(impl.owner, settings.session)
    val ownerAnchor = impl.ownerAnchor
    if (componentId != null && ownerAnchor != null) {
      trySetContext(BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(componentId.toString()),
                                                                         ownerAnchor.toBeComponentAnchor(),
                                                                         impl.popupAnchor.toBeComponentAnchor())))
    }
    else {
      trySetContext(BePopupPositionScreenPointContext(impl.screenX, impl.screenY))
    }

    show(impl.owner)
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) return super<AbstractPopup>.showCenteredInCurrentWindow(project)
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    show(AbstractPopup.getCurrentWindow(project))
  }

  override fun show(owner: Component?) {
    for (popupListener in settings.popupListeners) {
      popupListener?.beforeShown(LightweightWindowEvent(this))
    }

    // Nested in Eternal, so it lasts until terminated: on CLOSE in local sessions or in the
    // removal handler otherwise.
    val popupLifetimeDef = Lifetime.Eternal.createNested()
    // The owner is placed in settings before the model is built from them.
    settings.owner = owner
    popupModel = settings.getBeModel(popupLifetimeDef, this, popupContentProvider)

    // toInt keeps the low 32 bits of the literal.
    val key = 46473632395189L.toInt()
    val content = this.getContent()
    content.putClientProperty(decodeString(2086241190 - 519, -2086241190 - 4578, key), true)

    // Captured once and reused for modal pumping and the removal subscription.
    val modalComponent = ModalityState.current()
    if (!settings.session.isLocal) {
      val session = settings.session
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      // Only focusable popups in controller sessions register a window wrapper around the owner's
      // window under the model, for as long as the lifetime lasts.
      if (settings.focusable && session.isController) {
        ConverterStorage.getInstance(session)
          .storeComponent(BackendPopupWindow(ComponentUtil.getWindow(owner)),
                          popupModel!!,
                          popupLifetimeDef)

        // Other results are ignored; CLOSE disposes the window found by the model's dataId, or by
        // popupId when the model has none.
        popupModel!!.result.advise(popupLifetimeDef) {
          if (it != DialogResult.CLOSE) return@advise
          val popupWindow = getPopupWindow(popupModel!!.dataId.valueOrNull ?: popupId, session)
          popupWindow?.dispose()
        }
      }
      Logger.getInstance(BackendBeAbstractPopup::class.java)
        .trace(decodeString(2086241190 - 524, -2086241190 - 11533, key) + popupId +
               decodeString(2086241190 - 523, -2086241190 - 25860, key) + session.clientId)

      val protocolEntities = PermittedModalityProtocolEntities.getInstance()
      // Lets the model's protocol traffic be processed under the captured modality while the
      // lifetime is alive.
      protocolEntities.setModalityForPumping(popupLifetimeDef, popupModel!!, modalComponent)

      uiModel.activePopups[popupId] = popupModel!!

      // Runs when this popupId leaves activePopups, whether the client removes it or dispose does.
      uiModel.activePopups.adviseRemoveItem(popupLifetimeDef, popupId, modalComponent) { _ ->
        val removeKey = 945180629304L.toInt()
        Logger.getInstance(BackendBeAbstractPopup::class.java)
          .trace(decodeString(287829720 + 2122, 287829720 - 21687, removeKey) + popupId +
                 decodeString(287829720 + 2125, 287829720 - 3092, removeKey) + session.clientId)

        this.setOk(settings.ok)
        // Cleared before cancel() so that cancel does not set CANCEL on a model that is being torn
        // down.
        popupModel = null

        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          Logger.getInstance(BackendBeAbstractPopup::class.java)
            .trace(decodeString(-2057667930 - -20833, 2057667930 - 4513, 106298382934555L.toInt()) + session.clientId)

          // Ends every subscription and registration tied to popupLifetimeDef before the popup is
          // cancelled and the final runnable runs.
          popupLifetimeDef.terminate()
          this.cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }

    }
    else {
      // Local sessions skip the map; only a CLOSE result ends the lifetime.
      popupModel!!.result.advise(popupLifetimeDef) { if (it == DialogResult.CLOSE) popupLifetimeDef.terminate() }
    }

    if (settings.session.isController) {
      beforeShow()
    }

    if (isOriginalWithReflection()) {
      reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
    }

    // Signals the model as loaded, then sends a default size.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.defaultSize)
    UIUtil.markAsShowing(this.getContent(), true)
    // Makes the content count as a child of the owner even without a real window.
    UIUtil.setFosterParent(this.getContent(), owner)

    // The property is set only when the component's window ancestor is a JWindow.
    val rootPane = (SwingUtilities.getWindowAncestor(component) as? JWindow)?.getRootPane()
    rootPane?.putClientProperty(decodeString(2086241190 - 530, 2086241190 + 12790, key), this)
    // The flags are set last, so isVisible() stays false until everything above is in place.
    isShown = true
    isVisible = true
  }

  /**
   * Does nothing here; subclasses may override it.
   */
  open fun setShowHints(show: Boolean) {
    //Do nothing
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) {
      super.setSize(size)
    }
    // The size is always stored, but a resize event goes out only for a Lux content provider, with
    // the default size when none is set.
    settings.size = size
    if (popupContentProvider is BeLuxPopupContentProvider)
      popupModel?.resize?.fire(settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize)
  }

  override fun getSize(): Dimension {
    // Falls back from the settings size to AbstractPopup's size to the content's preferred size.
    return settings.size ?: super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // The model learns of the cancel before the dispatcher and AbstractPopup do; the dispatcher is
    // called only when an application exists.
    popupModel?.result?.set(DialogResult.CANCEL)
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }

    super.cancel(e)
  }

  private var isDisposed = false

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) super.pack(width, height)
    popupModel?.resize?.fire(BeControlSizes.defaultSize)
  }

  /**
   * A second call returns at once because of the isDisposed flag.
   */
  override fun dispose() {
    if (isDisposed) return
    // CLOSE fires the close subscriptions from show(owner) first, then cancel sets CANCEL.
    popupModel?.result?.set(DialogResult.CLOSE)
    this.cancel(null)

    UIUtil.markAsShowing(this.getContent(), false)
    isShown = false
    isVisible = false

    val session = settings.session
    // Removing the entry fires the removal subscription from show(owner) in remote sessions.
    if (session.isRemote) {
      if (!isDisposed) {
        val uiModel = BackendPopupModelHost.getInstance(session).uiModel
        uiModel.activePopups.remove(popupId)
      }
    }
    // Set before super.dispose() so that any later dispose call returns early.
    isDisposed = true
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection()) return super<AbstractPopup>.isDisposed()
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isOriginalWithReflection()) return super.getBestPositionFor(dataContext)
    // Without a handler no position is computed on this side; the origin is returned.
    return Point()
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection()) return super<AbstractPopup>.isFocused()
    // Always false without a handler.
    return false
  }

  override fun moveToFitScreen() {
    // Does nothing without a handler.
    if (isOriginalWithReflection()) super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection()) return super.isNativePopup()
    return false
  }

  /**
   * The first context wins: a context already in settings is kept, so a later entry point, or
   * show(RelativePoint) reached from showInBestPositionFor, cannot replace it.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) return
    settings.context = popupContext
  }

  /**
   * Every override branches on this one check, which holds only when a reflection handler was
   * passed.
   */
  private fun isOriginalWithReflection() = reflectionHandler != null

}
