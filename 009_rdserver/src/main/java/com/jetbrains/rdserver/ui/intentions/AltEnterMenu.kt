/*
 * Builds the remote popup model for the Alt+Enter menu from a CachedIntentions snapshot and serves
 * the client's execute, preview and expand requests against it. createModel converts each
 * supported action into an RdPopupMenuModelItem, and convertItem records it in itemsById and
 * actionsById under a new id. The request handlers later resolve those ids back to actions.
 * Execution and preview both first check that the request lifetime is alive, that the project and
 * editor are not disposed, and that the action is usable in dumb mode. They then find the PSI file
 * with documents committed. A companion object holds a cached string decoder used for log
 * messages.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * One instance serves one editor in one client project session; the two maps fill during
 * conversion and are read by the handlers that createModel installs.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {
  // Menu entries by item id, used for submenus and preview offsets
  private val itemsById = LinkedHashMap<Int, IntentionActionWithTextCaching>()
  // Actions by item id, used for execution and preview
  private val actionsById = LinkedHashMap<Int, IntentionAction>()

  /**
   * Items are converted and set before any handler is attached, and isPrepared is set only after
   * all three handlers are wired, so the model is complete when marked ready.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)

    // Converting registers every top-level id in both maps, so later requests can resolve them.
    val menuItems = convertItems(cachedIntentions, session)
    model.items.set(RdPopupMenuModelItems(menuItems, 0, 0))

    model.executeItem.setSuspendPreserveClientId { itemLifetime, itemId ->
      executeItem(itemLifetime, itemId)
    }

    model.previewItem.setSuspendPreserveClientId { itemLifetime, itemId ->
      previewItem(itemLifetime, itemId)
    }

    // Submenus are built lazily per expand request and live for that request's lifetime; only
    // top-level ids are in itemsById, so expanding a nested id only logs and leaves the request's
    // submenu unset.
    model.expandSubmenu.viewNotNull(lifetime) { itemLifetime, expandRequest ->
      val item = itemsById[expandRequest.expandedItem]
      if (item == null) {
        LOG.debug(decodeString(-1972734570 - 20127, 1972734570 + 15207, 95535279778658L.toInt()) + expandRequest.expandedItem)
        return@viewNotNull
      }

      LOG.debug(decodeString(-1972734570 - 20141, -1972734570 - 22275, 95535279778658L.toInt()) + expandRequest.expandedItem)

      val submenu = RdPopupSubmenuModel(null, true, true)
      // Option actions get new ids on each expansion, and these land in actionsById only, so the
      // submenu's execute handler can resolve them.
      submenu.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
      submenu.executeItem.setSuspendPreserveClientId { idLifetime, id ->
        executeItem(idLifetime, id)
      }

      submenu.isPrepared.set(true)

      expandRequest.submenu.set(submenu)
    }

    model.isPrepared.set(true)

    return model
  }

  /**
   * A true result on a dead lifetime, disposed project or editor, or unknown id means nothing more
   * to do; false means the action could not run (dumb mode or no PSI file).
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val action = actionsById[id] ?: return true

    HintManager.getInstance().hideAllHints()

    // Hints are hidden before these checks, so even an abandoned request clears them.
    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false

    // The PSI file is looked up only once documents are committed, so the action sees PSI that
    // matches the editor text.
    val psiFile = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false

    // The invocation runs under a marker token for this action, and its Boolean comes back through
    // the helper.
    val feelLuckyHelper = BackendFeelLuckyUiHelper.getInstance(session.appSession)
    val feelLuckyMarker = IntentionActionFeelLuckyUiMarker.createToken(action)
    return feelLuckyHelper.executeWithUiInteractionMarker(feelLuckyMarker) {
      // The non-cancelable section keeps a started intention from being interrupted halfway
      // through its edit.
      Cancellation.withNonCancelableSection().use {
        ShowIntentionActionsHandler.chooseActionAndInvoke(psiFile, editor, action, action.text)
      }
    }
  }

  /**
   * Returns null for every failure path, including an unknown id, so the client cannot tell the
   * reasons apart.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val action = actionsById[id] ?: return null

    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project)
      if (psiFile == null) return@constrainedReadAction null

      // Nested option actions are not in itemsById, so their preview gets -1 as the error offset.
      val errorOffset = itemsById[id]?.fixOffset ?: -1
      val preview = IntentionPreviewComputable(session.project, action, psiFile, editor, errorOffset).call()
      val result = preview.toRd()
      // A preview that has no remote form is logged with its class name and value, and only when
      // trace logging is on.
      if (result == null && LOG.isTraceEnabled) {
        LOG.trace(decodeString(-1732221120 - -16686, -1732221120 - -27579, 93379446744569L.toInt()) +
                  preview::class.java.simpleName +
                  decodeString(-1732221120 - -16687, 1732221120 - 7314, 93379446744569L.toInt()) +
                  preview)
      }
      return@constrainedReadAction result
    }
  }

  /**
   * Filters before mapping, so unsupported actions never take an id; each call registers fresh ids
   * even for actions seen before.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession) =
    cachedIntentions
      .allActions
      .filter { isSupported(it.action, session) }
      .map {
        convertItem(
          it,
          cachedIntentions.getIcon(it),
          getKind(cachedIntentions, it),
          session
        )
      }

  /**
   * Categories are checked in a fixed order and the first match wins, so an action present in both
   * errorFixes and inspectionFixes is reported as ErrorFix.
   */
  private  fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching) : RdPopupMenuItemKind {
    return when {
      cachedIntentions.errorFixes.contains(action) -> RdPopupMenuItemKind.ErrorFix
      cachedIntentions.inspectionFixes.contains(action) -> RdPopupMenuItemKind.InspectionFix
      cachedIntentions.intentions.contains(action) -> RdPopupMenuItemKind.Intention
      cachedIntentions.gutters.contains(action) -> RdPopupMenuItemKind.Gutter
      cachedIntentions.notifications.contains(action) -> RdPopupMenuItemKind.Notification
      else -> RdPopupMenuItemKind.Other
    }
  }

  /**
   * Delegating wrappers are unwrapped first, so a wrapped PriorityAction still reports its
   * priority; any other action gets null rather than NORMAL.
   */
  private  fun getPriority(intention: IntentionAction) : RdPopupMenuItemPriority? {
    val action = IntentionActionDelegate.unwrap(intention)
    if (action !is PriorityAction) return null
    return when (action.priority) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }
  }

  /**
   * Top-level conversion is the only path that fills itemsById, which expandSubmenu and
   * previewItem's offset lookup depend on.
   */
  private fun convertItem(
    item: IntentionActionWithTextCaching,
    icon: Icon?,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession
  ): RdPopupMenuModelItem {
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    val intention = item.action
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, item.optionActions, kind, session)
  }

  /**
   * Only intentions that are also AnAction can carry a registered action id; ActionManager decides
   * whether one exists.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    return if (intention is AnAction) ActionManager.getInstance().getId(intention) else null
  }

  /**
   * A controller session sees every action; any other session loses RunInspectionIntention
   * entries.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession) : Boolean {
    if (projectSession.isController) return true
    return action !is RunInspectionIntention
  }

  /**
   * Nested items are converted with no children, so option actions never get a further level.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions.filter { isSupported(it, session) }.map { convertItem(it, emptyList(), session) }
  }

  private fun convertItem(
    intention: IntentionAction,
    children: List<IntentionAction>,
    session: ClientProjectSession
  ): RdPopupMenuModelItem {
    // Only Iconable intentions get an icon, requested with flags 0; nested items are always of
    // kind Other.
    val icon = if (intention is Iconable) intention.getIcon(0) else null
    val id = idCounter.incrementAndGet()
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  /**
   * Shared by both conversion paths; children are converted eagerly into the item, in addition to
   * the lazy submenu built on expand.
   */
  private fun doConvertItem(
    intention: IntentionAction,
    itemId: Int,
    icon: Icon?,
    children: List<IntentionAction>,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession
  ): RdPopupMenuModelItem {
    // Customizable properties are sent only for CustomizableIntentionAction; other items send
    // null.
    val customizableProperties = if (intention is CustomizableIntentionAction) {
      RdCustomizableIntentionActionProperties(
        intention.isShowIcon,
        intention.isSelectable,
        intention.isShowSubmenu,
        intention.tooltipText
      )
    } else null

    // Only the first string presentation of the action's shortcut set is shown; no shortcut set
    // gives a null shortcut text.
    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.getStringPresentation()?.firstOrNull()?.toRichAttributedText(),
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      customizableProperties
    )
  }

  /**
   * Holds the encoded string table, filled once in init, and a cache of decoded results shared by
   * all menus.
   */
  private companion object {
    // Per-position keys applied to each encoded chunk while loading
    val CHUNK_KEYS = intArrayOf(78, 66, 82, 37, 52, 110, 6)

    // Start value of the decoding stream, selected by the first encoded char
    val STREAM_KEYS = intArrayOf(
      235, 118, 221, 76, 146, 232, 128, 145, 191, 10,
      177, 51, 48, 25, 203, 49, 147, 193, 4, 87,
      227, 3, 63, 190, 240, 197, 44, 247, 183, 69,
      253, 152, 218, 243, 250, 214, 31, 94, 107, 120,
      213, 171, 36, 43, 78, 28, 176, 204, 123, 206,
      19, 40, 85, 135, 75, 154, 136, 56, 5, 55,
      182, 236, 11, 47, 137, 7, 132, 222, 93, 226,
      241, 201, 205, 106, 38, 211, 113, 41, 248, 77,
      42, 62, 1, 65, 33, 155, 86, 153, 2, 224,
      35, 54, 82, 228, 244, 64, 209, 21, 254, 99,
      17, 111, 53, 57, 167, 30, 255, 119, 116, 151,
      134, 12, 60, 59, 165, 245, 196, 131, 163, 16,
      158, 126, 207, 100, 8, 231, 81, 88, 138, 127,
      181, 157, 178, 143, 84, 198, 112, 97, 161, 202,
      29, 68, 149, 237, 110, 199, 105, 79, 23, 194,
      164, 91, 34, 37, 96, 90, 175, 159, 173, 24,
      189, 52, 179, 101, 58, 115, 80, 180, 238, 71,
      6, 122, 160, 184, 133, 170, 32, 230, 150, 117,
      229, 220, 234, 74, 98, 200, 66, 95, 121, 172,
      15, 142, 72, 73, 70, 103, 251, 246, 13, 186,
      242, 0, 212, 124, 50, 187, 215, 144, 185, 109,
      125, 39, 46, 22, 89, 129, 130, 223, 233, 168,
      249, 169, 192, 92, 148, 156, 225, 9, 140, 166,
      141, 195, 208, 252, 219, 27, 239, 61, 45, 108,
      162, 67, 18, 102, 114, 26, 210, 188, 174, 139,
      216, 217, 20, 14, 104, 83
    )

    val encodedStrings: Array<String?>
    /**
     * Sized to match the table of encoded strings, so any decoded index has a cache slot.
     */
    val decodedStrings = arrayOfNulls<String>(20)

    init {
      // Two encoded blocks, each a sequence of length-prefixed chunks
      val strings = arrayOfNulls<String>(20)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var mask = 42
      var offset = -1
      var secondPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          // Each char of a chunk is XORed with the block's mask combined with a key chosen by its
          // position modulo 7.
          chars[index] = (chars[index].code xor (mask xor CHUNK_KEYS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // While data remains, the char after a chunk gives the next chunk's length; past the end,
        // the first block switches to the second block's settings, and the second block ends the
        // loop.
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 31
        offset = -1
        mask = 95
        secondPart = true
      }
      encodedStrings = strings
    }

    /**
     * The index is derived from key and salt alone; mask and salt only seed the stream keys.
     */
    fun decodeString(key: Int, mask: Int, salt: Int): String {
      val index = (key xor salt xor 0xd85) and 0xffff
      // Decoded strings are cached by index, so repeated log calls decode each entry once.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded char picks the start value from STREAM_KEYS.
      val start = STREAM_KEYS[chars[0].code and 0xff]
      val mixed = mask xor salt
      // Even positions take their key from the low byte of mask xor salt, and odd positions from
      // the next byte; each subtracts start modulo 256, so a byte of 10 with start 20 gives 246.
      var even = (mixed and 0xff) - start
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - start
      if (odd < 0) odd += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // After each char, its key rotates right by 3 within 8 bits and is XORed with the
          // decoded char; 0x01 rotates to 0x20, for example, so each output depends on every
          // earlier char in its parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The string is interned before caching, so the same index always returns the same instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
