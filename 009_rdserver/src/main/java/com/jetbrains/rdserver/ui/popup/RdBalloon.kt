/*
 * RdBalloon implements the platform Balloon for one client session by publishing a BeBalloon model
 * into the session's popup model map instead of painting Swing itself. The tracker-based show
 * turns the content into a BeBehaviorControl, attaches a position context, subscribes to the
 * model's hide result and to removals from the map, then stores the model under this instance's id
 * and asks for a layout pass. Every closing path ends in hideAndDispose, which terminates the
 * nested lifetime, notifies popup listeners, removes the map entry and disposes the balloon. That
 * lifetime is the shared closed/disposed state read by the status getters.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.project
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings

import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Balloon whose display is driven through the session's popup model; the Swing-side size and
 * animation hooks below are inert.
 */
class RdBalloon(
    private val session: ClientAppSession,
    private val settings: RdBalloonSettings,
) : Balloon {
    /**
     * Session-wide map shared by all balloons of this session; entries are keyed by balloonRdMapId
     * and other balloons' add/remove events are seen here too.
     */
    private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
    /**
     * Nested lifetime that owns this balloon's subscriptions and the converted content; it is
     * terminated at most once, in hideAndDispose.
     */
    private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
    private val lifetime = lifetimeDefinition.lifetime
    /**
     * Unique per instance within the process because the counter is shared by all instances; the
     * first balloon gets 1.
     */
    private val balloonRdMapId = idCounter.incrementAndGet()
    /**
     * Stays null until show publishes a model, so revalidate does nothing before that.
     */
    private var balloonBeModel: BeBalloon? = null
    /**
     * A set, so adding the same listener twice registers it once; iteration works on a snapshot,
     * so listeners may be added while events are being fired.
     */
    private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet()

    private var myOnClickListener: ActionListener? = null
    /**
     * Blocks a second show while this one is displayed; hideAndDispose clears it.
     */
    private var isShown = false
    /**
     * Container that holds the content while the balloon is shown, so it can be removed again on
     * close.
     */
    private var showingContainer : ShowingContainer? = null

    companion object {
        private val chunkMask = intArrayOf(2, 4, 71, 118, 29, 118, 10)
        private val keyTable = intArrayOf(
            71, 253, 40, 180, 244, 196, 238, 113, 228, 3,
            141, 60, 70, 135, 59, 95, 27, 201, 123, 222,
            133, 161, 74, 4, 149, 115, 227, 100, 5, 211,
            215, 77, 204, 63, 117, 120, 148, 233, 90, 24,
            219, 205, 185, 202, 210, 44, 121, 170, 19, 125,
            56, 82, 146, 116, 45, 7, 102, 109, 97, 52,
            48, 10, 65, 55, 126, 176, 6, 119, 235, 76,
            96, 128, 198, 248, 80, 138, 224, 68, 151, 132,
            61, 54, 171, 157, 41, 193, 172, 8, 230, 155,
            103, 87, 84, 225, 99, 241, 105, 22, 188, 158,
            160, 189, 217, 240, 64, 255, 92, 37, 243, 17,
            78, 154, 239, 101, 29, 175, 168, 216, 85, 208,
            251, 159, 94, 33, 0, 190, 200, 213, 129, 226,
            181, 1, 207, 67, 25, 12, 178, 220, 50, 164,
            145, 177, 98, 139, 93, 15, 42, 150, 223, 206,
            131, 36, 236, 247, 250, 108, 152, 112, 130, 254,
            231, 203, 173, 62, 51, 20, 184, 192, 237, 72,
            187, 142, 21, 136, 163, 46, 252, 124, 186, 212,
            165, 147, 81, 194, 127, 134, 88, 156, 79, 47,
            169, 242, 43, 23, 104, 28, 53, 106, 144, 114,
            57, 30, 218, 32, 209, 174, 66, 73, 75, 199,
            26, 13, 167, 69, 16, 58, 197, 140, 31, 179,
            9, 14, 191, 214, 166, 35, 162, 34, 249, 49,
            39, 182, 122, 137, 107, 2, 245, 11, 143, 183,
            89, 111, 153, 86, 38, 110, 229, 118, 234, 232,
            18, 91, 195, 83, 246, 221
        )
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Cache of decoded strings, one slot per packed entry; decrypt fills a slot on its first
         * request.
         */
        private val decryptedStrings = arrayOfNulls<String>(31)
        private val logger = Logger.getInstance(RdBalloon::class.java)
        /**
         * Shared by every RdBalloon, which makes balloonRdMapId distinct across sessions as well.
         */
        private val idCounter = AtomicInteger()

        // Unpacks the two encoded string blocks; every chunk after the first of a block is preceded by its length.
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(31)
            var count = 0
            var data = ""
            var chunkKey = 115
            var chunkLength = 7
            var offset = -1
            var lastBlock = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (chunkKey xor chunkMask[index % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < data.length) {
                    chunkLength = data[offset].code
                    continue
                }
                if (lastBlock) {
                    return strings
                }
                data = ""
                chunkKey = 56
                chunkLength = 28
                offset = -1
                lastBlock = true
            }
        }

        // Decodes a packed string on first use and caches it.
        private fun decrypt(index: Int, seed: Int, key: Int): String {
            // The slot is index xor key xor a constant, cut to 16 bits; it must fall within the 31
            // packed entries.
            val slot = (index xor key xor 0xffff9b35.toInt()) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The table entry chosen by the low byte of the first packed char is subtracted from
            // both starting keys.
            val shift = keyTable[chars[0].code and 0xff]
            val mixed = seed xor key
            // The even-position key comes from the low byte of seed xor key, and the odd-position
            // key comes from the second byte.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                // Wraps a negative difference back into 0..255, e.g. 10 - 30 = -20 becomes 236.
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // (k ushr 3) or (k shl 5), masked to 0xff, rotates the byte right by 3 (k =
                    // 0x01 gives 0x20); mixing in the decoded char makes each key depend on all
                    // earlier chars at its parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            decryptedStrings[slot] = decrypted
            return decrypted
        }
    }

    /**
     * Runs on each construction: only when ActionTimestamp has no marker are the popup timestamps
     * replaced by an array of four nulls.
     */
    init {
        if (ActionTimestamp.getMarker() == null) {
            BackendBeAbstractPopup.setTimestamps(arrayOf<ActionTimestamp<*>?>(null, null, null, null))
        }
    }

    override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
        // Wraps the fixed point in a static tracker, so every show overload ends in the
        // tracker-based one.
        show(PositionTracker.Static<Balloon?>(target), preferredPosition)
    }

    override fun show(pane: JLayeredPane?) {
        // A null pane throws here; the balloon anchors at the pane's top-left corner, positioned
        // above.
        show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
    }

    override fun showInCenterOf(component: JComponent?) {
        val size = component!!.getSize()
        // Integer division picks the centre, e.g. a 101x40 component gives (50, 20).
        show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
    }



    override fun show(tracker: PositionTracker<Balloon?>?, preferredPosition: Balloon.Position?) {
        // toInt keeps only the low 32 bits of the literal.
        val key = 29872926532413L.toInt()
        logger.trace(decrypt(-1428998134, 1428983499, key))

        // Marked content is never published; the return comes before isShown is set, so each later
        // call checks again.
        if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
            logger.trace(decrypt(-1428998133, 1429003099, key))
            return
        }

        if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
            logger.trace(decrypt(-1428998132, 1429003931, key))
            return
        }

        // A repeated show while displayed is ignored and does not update position or content.
        if (isShown) {
            logger.trace(decrypt(-1428998131, -1429000663, key))
            return
        }

        // Only a tracker whose component is known and hidden stops the show; a null tracker or
        // component goes on.
        if (tracker?.component?.isVisible?.not() == true) {
            logger.trace(decrypt(-1428998130, -1428990909, key))
            return
        }

        // Listeners hear beforeShown before anything is published to the model.
        fireBeforeShown()
        isShown = true

        val project = tracker?.component?.let {
            DataManager.getInstance().getDataContext(it).project
        }
        showingContainer = ShowingContainer.getInstance(project)
        // Registered here and removed in hideAndDispose, so the content counts as showing exactly
        // while the balloon is open.
        showingContainer?.add(settings.content)


        // The conversion is bound to the balloon's lifetime, so its tracking of the Swing content
        // stops when that lifetime ends.
        val control = BeBehaviorControl(
            toBeModel(
                settings.content, TrackOptions(
                    session = session,
                    conversionContext = BeConversionContext.POPUP
                ), lifetime
            )
        )

        val beBalloonLocal = BeBalloon(control, settings.toBeModel())
        // The context is set before the model goes into the map, so it is sent together with the
        // balloon.
        enrichContext(beBalloonLocal, tracker, preferredPosition)
        balloonBeModel = beBalloonLocal

        // A close reported through the model carries the ok flag into the common close path.
        beBalloonLocal.hideWithResult.advise(lifetime) { ok: Boolean ->
            if (logger.isTraceEnabled) {
                logger.trace {
                    decrypt(-684584222, -684578279, 64949180008896L.toInt()) + ok
                }
            }
            hideAndDispose(ok)
        }

        beBalloons.adviseAddRemove(lifetime) { eventType, rdMapId, _ ->
            if (logger.isTraceEnabled) {
                logger.trace {
                    decrypt(1897181079, 1897177943, 135186493420728L.toInt()) + eventType +
                        decrypt(1897181078, 1897192262, 135186493420728L.toInt()) + rdMapId
                }
            }
            // Only removal of this balloon's own id hides it; additions and other balloons' ids
            // are just traced.
            if ((rdMapId == balloonRdMapId) && (eventType == AddRemove.Remove)) {
                if (logger.isTraceEnabled) {
                    logger.trace {
                        decrypt(1897181073, 1897182671, 135186493420728L.toInt()) + rdMapId
                    }
                }
                hideAndDispose(false)
            }
            else {
                logger.trace(decrypt(1897181072, -1897173451, 135186493420728L.toInt()))
            }
        }

        logger.trace {
            decrypt(-1428998144, -1428982641, key) + balloonRdMapId + decrypt(-1428998143, 1429000509, key)
        }
        // Published after both subscriptions exist, so a removal right after insertion is still
        // observed.
        beBalloons.set(balloonRdMapId, beBalloonLocal)
        beBalloonLocal.updateLayout.fire(Unit)
        // syncPublisher delivers to BalloonListener subscribers synchronously on this thread.
        balloonListener.balloonShown(this@RdBalloon)
    }

    private val balloonListener: BalloonListener
        get() = ApplicationManager.getApplication().getMessageBus().syncPublisher(BalloonListener.TOPIC)

    /**
     * Picks the position context by the component under the tracked point; the context stays unset
     * when the tracker or location is null, or when an editor has no text control id for this
     * session.
     */
    private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon?>?, preferredPosition: Balloon.Position?) {
        if (tracker == null) return

        val point = tracker.recalculateLocation(this)
        if (point == null) return

        val position = BeUtil.toBePosition(preferredPosition)

        // For a static tracker the point's original component is used, otherwise the tracker's
        // component.
        val component = (
                if (tracker is PositionTracker.Static<Balloon?>) point.getOriginalComponent()
                else tracker.component
                )

        // An editor text area first tries the generic point context; only when that is not an
        // editor context is one built from the editor's text control id.
        if (component is EditorComponentImpl) {
            val context = BeBackendContextProvider.getPointContext(session, point, null)
            if (context is BePopupPositionEditorContext) {
                beBalloon.context.set(context)
                return
            }

            val editor = component.editor
            val controlId = BackendEditorHost.textControlIdForSession(editor, session) ?: return
            val popupPositionCorrection = editor.getUserData<VisualPosition?>(PopupFactoryImpl.ANCHOR_POPUP_POSITION)

            val context1: BePopupPositionEditorContext =
                if (popupPositionCorrection == null) {
                    BePopupPositionEditorContext(controlId, position)
                }
                else {
                    val logicalPosition = editor.visualToLogicalPosition(popupPositionCorrection)
                    val anchor = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
                    BePopupPositionEditorAnchorContext(anchor, controlId, position)
                }

            beBalloon.context.set(context1)
            return
        }

        // Gutter hits send only the logical line under the point; the column is dropped, and
        // editors that are not EditorImpl get no context.
        if (component is EditorGutterComponentEx) {
            val editor = (component.getEditor() as? EditorImpl) ?: return
            val controlId = BackendEditorHost.textControlIdForSession(editor, session) ?: return
            val logicalPosition = editor.xyToLogicalPosition(point.getOriginalPoint())
            val context = BePopupPositionEditorGutterContext(logicalPosition.line, textControlId = controlId, position = position)
            beBalloon.context.set(context)
            return
        }

        val context = BeBackendContextProvider.getPointContext(session, point, position = position)
        // Any other component uses the generic point context; a null result leaves the context
        // unset.
        if (context != null) {
            beBalloon.context.set(context)
        }
    }

    override fun getPreferredSize(): Dimension {
        // Reports a fixed zero size; setBounds below ignores its argument.
        return Dimension(0, 0)
    }

    override fun setBounds(bounds: Rectangle?) {
    }

    override fun addListener(listener: JBPopupListener) {
        myPopupListeners.add(listener)
    }

    private fun fireBeforeShown() {
        for (listener in myPopupListeners) {
            // Each listener gets its own event object.
            listener.beforeShown(LightweightWindowEvent(this))
        }
    }

    private fun fireOnClosed(isOk: Boolean) {
        for (listener in myPopupListeners) {
            listener.onClosed(LightweightWindowEvent(this, isOk))
        }
    }

    override fun hide() {
        // The argument-free hide always closes with ok = false.
        logger.trace(decrypt(964781856, -964769348, 1901705755672L.toInt()))
        hideAndDispose(false)
    }

    override fun hide(ok: Boolean) {
        val key = 38303129573850L.toInt()
        logger.trace(decrypt(-611253535, 611230735, key) + ok + decrypt(-611253536, -611251663, key))
        hideAndDispose(ok)
    }

    /**
     * Closing is idempotent: once the lifetime is terminated, every further call returns at the
     * check below.
     */
    private fun hideAndDispose(isOk: Boolean) {
        val key = 2947622236727L.toInt()
        logger.trace(decrypt(-1274648302, -1274662984, key) + isOk + "")

        if (lifetimeDefinition.isNotAlive) {
            logger.trace(decrypt(-1274648301, 1274667484, key))
            return
        }

        logger.trace(decrypt(-1274648304, 1274649033, key))
        isShown = false

        showingContainer?.remove(settings.content)

        logger.trace(decrypt(-1274648303, -1274652484, key))
        // Terminating before removing the map entry ends the add/remove subscription, so the
        // removal below does not re-enter through it.
        lifetimeDefinition.terminate()

        fireOnClosed(isOk)

        logger.trace(decrypt(-1274648298, 1274666594, key) + balloonRdMapId + decrypt(-1274648297, -1274668498, key))
        beBalloons.remove(balloonRdMapId)

        // Disposer.dispose calls dispose(), which re-enters here and returns at the lifetime
        // check.
        Disposer.dispose(this)
    }

    override fun setAnimationEnabled(enabled: Boolean) {
    }

    /**
     * wasFadedIn mirrors isShown; the other two turn true only after the lifetime ends, so they
     * are false before show.
     */
    override fun wasFadedIn(): Boolean {return isShown}
    override fun wasFadedOut(): Boolean {return !lifetime.isAlive}
    override fun isDisposed(): Boolean {return !lifetime.isAlive}

    override fun setTitle(title: String?) {
        settings.setTitle(title)
    }

    override fun dispose() {
        hideAndDispose(false)
    }

    override fun revalidate() {
        // Asks for a new layout; does nothing before show, because no model exists yet.
        balloonBeModel?.updateLayout?.fire(Unit)
    }

    override fun revalidate(tracker: PositionTracker<Balloon?>) {
        // The passed tracker is ignored; the stored context is not recomputed, only the layout is
        // refreshed.
        balloonBeModel?.updateLayout?.fire(Unit)
    }

    fun setOnClickListener(onClickListener: ActionListener?) {
        myOnClickListener = onClickListener
    }
}
