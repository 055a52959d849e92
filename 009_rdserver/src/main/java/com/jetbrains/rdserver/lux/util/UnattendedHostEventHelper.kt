/*
 * Turns events received from a remote client (Lx events) into AWT events for a given window,
 * applies a side effect that depends on the event kind, and then dispatches the result through the
 * IDE event queue. convertLxEvent picks the fromLx conversion by event type and, for window
 * events, supplies a lambda that resolves window references to real windows. Window focus events
 * also update the toolkit's focused window, mouse events update the mouse info peer, and input
 * method events can select the character before the caret. Log texts and the registry key are
 * produced by decryptString, which decodes entries that unpackStrings puts in a table at
 * initialization and caches each result.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.application
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import javax.swing.text.JTextComponent
import sun.awt.AWTAccessor

object UnattendedHostEventHelper {
    // Per-position masks applied when unpacking the stored string blocks
    private val stringMasks = intArrayOf(57, 123, 1, 20, 97, 109, 88)

    // Start offsets for decoding a stored string, picked by its first character
    private val keyOffsets = intArrayOf(
        3, 110, 1, 175, 68, 109, 153, 121, 133, 120,
        192, 18, 49, 62, 205, 38, 128, 215, 167, 252,
        196, 56, 105, 197, 35, 24, 102, 28, 245, 58,
        97, 99, 34, 96, 10, 150, 115, 118, 195, 201,
        33, 249, 226, 157, 255, 168, 228, 9, 211, 202,
        154, 17, 179, 134, 36, 104, 42, 209, 214, 217,
        101, 7, 165, 20, 125, 221, 124, 8, 84, 22,
        51, 184, 219, 171, 246, 162, 66, 200, 13, 222,
        224, 107, 173, 5, 181, 25, 194, 21, 248, 27,
        64, 243, 108, 240, 67, 63, 60, 244, 145, 218,
        159, 93, 127, 204, 23, 4, 138, 103, 239, 198,
        142, 83, 77, 170, 89, 94, 155, 78, 126, 185,
        140, 235, 90, 232, 147, 203, 143, 253, 106, 227,
        76, 137, 169, 73, 250, 180, 46, 59, 114, 139,
        40, 148, 213, 158, 144, 43, 112, 29, 123, 188,
        69, 11, 100, 212, 55, 30, 131, 86, 31, 241,
        220, 80, 32, 26, 85, 156, 0, 225, 50, 111,
        122, 136, 130, 113, 176, 230, 216, 183, 52, 117,
        54, 71, 160, 12, 242, 129, 41, 81, 146, 152,
        210, 75, 132, 207, 65, 2, 189, 199, 186, 254,
        48, 82, 172, 247, 251, 70, 231, 178, 45, 229,
        187, 116, 98, 44, 47, 14, 91, 149, 182, 191,
        15, 164, 223, 237, 135, 119, 193, 39, 236, 57,
        166, 234, 37, 141, 238, 163, 92, 87, 6, 177,
        88, 74, 206, 151, 174, 233, 72, 53, 161, 79,
        61, 208, 16, 95, 19, 190
    )

    /**
     * The fourteen-entry table is filled once during object initialization; the second
     * unpackStrings call starts at the slot the first call returned, so the two blocks occupy
     * consecutive, non-overlapping slots.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(14).also { table ->
        val next = unpackStrings("", 7, 68, table, 0)
        unpackStrings("", 20, 89, table, next)
    }

    /**
     * Cache parallel to encryptedStrings and indexed by the same slot; a null entry means that
     * slot has not been decoded yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(14)

    private val logger: Logger = Logger.getInstance(UnattendedHostEventHelper::class.java)

    /**
     * The getter calls LuxHostService.getInstance() on every access instead of holding the service
     * in a field.
     */
    private val hostService: LuxHostService
        get() = LuxHostService.getInstance()

    /**
     * Returns null without dispatching anything when conversion yields null; otherwise returns the
     * same event that was dispatched. refEvent is only used when converting mouse events.
     */
    fun convertAndDispatchLxEvent(session: ClientAppSession, lxEvent: LxEvent, target: Window, refEvent: MouseEvent? = null): AWTEvent? {
        val stringKey = 139541365149870L.toInt()
        val event = convertLxEvent(session.clientId, lxEvent, target, refEvent) ?: return null

        // The check skips building and decoding the message when trace logging is off.
        if (logger.isTraceEnabled) {
            logger.trace(decryptString(-2122313437, 2122301729, stringKey) + lxEvent
                    + decryptString(-2122313436, 2122296944, stringKey) + event)
        }

        when (event) {
            is WindowEvent -> {
                val focusRequestsLog = FocusManagerImpl.FOCUS_REQUESTS_LOG
                if (focusRequestsLog.isDebugEnabled) {
                    focusRequestsLog.debug(decryptString(-2122313434, 2122291026, stringKey) + event, null as Throwable?)
                }
                // When this registry flag is set, the toolkit's focused window is left unchanged,
                // but the window event is still dispatched below.
                val isDebugFocusRequest = Registry.`is`(decryptString(-2122313433, 2122296798, stringKey))
                if (!isDebugFocusRequest) {
                    when (event.id) {
                        WindowEvent.WINDOW_GAINED_FOCUS -> {
                            // Gaining focus records the event's window as focused in the keyboard
                            // focus manager peer, and losing focus clears it; other window event
                            // ids change nothing.
                            IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(event.window)
                        }
                        WindowEvent.WINDOW_LOST_FOCUS -> {
                            IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(null)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            is MouseEvent -> {
                // The mouse info peer is updated before dispatch. On MOUSE_EXITED the target's
                // peer is cast to LuxWindowPeer, so a target with any other peer type throws
                // ClassCastException.
                IdeMouseInfoPeer.processMouseEvent(event, target)
                if (event.id == MouseEvent.MOUSE_EXITED) {
                    (AWTAccessor.getComponentAccessor().getPeer(target) as LuxWindowPeer).updateCursorImmediately()
                }
            }
            else -> {
                // the input method may ask to select the character before the caret
                if(lxEvent is LxInputMethodEvent && lxEvent.selectPreviousCharacter) {
                    // The selection is applied to the converted event's source before the event
                    // itself is dispatched.
                    selectPreviousCharacter(event.source)
                }
            }
        }

        // Every converted event reaches this dispatch after its kind-specific side effect has run.
        IdeEventQueue.getInstance().dispatchEvent(event)

        return event
    }

    /**
     * Selects one character ending at the caret. For example, a caret offset of 5 selects 4..5,
     * and an offset of 0 selects nothing. Sources that are neither an editor component nor a text
     * component are ignored.
     */
    private fun selectPreviousCharacter(editorComponent: Any) {
        when (editorComponent) {
            is EditorComponentImpl -> {
                val offset = editorComponent.editor.caretModel.offset
                if (offset > 0) {
                    editorComponent.editor.selectionModel.setSelection(offset - 1, offset)
                }
            }
            is JTextComponent -> {
                val y = editorComponent.caret.dot
                if (y > 0) {
                    editorComponent.select(y - 1, y)
                }
            }
        }
    }

    /**
     * Any event type without a matching branch makes error() throw IllegalStateException instead
     * of returning null.
     */
    private fun convertLxEvent(clientId: ClientId, e: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? {
        val stringKey = 22752760711658L.toInt()
        return when (e) {
            is LxKeyEvent -> e.fromLx(clientId, target)
            is LxMouseEventBase -> e.fromLx(clientId, target, false, refEvent)
            is LxInputMethodEvent -> e.fromLx(clientId, target)
            is LxWindowEvent -> e.fromLx(clientId, target) { ref ->
                val refKey = 79109127229678L.toInt()
                // Maps a window reference to a Window. A null reference gives null, and IDE frame
                // and non-Lux references both resolve to the last focused IDE window whatever
                // their contents. A Lux reference resolves to the window of the host adapter with
                // that id, or null if there is none.
                when (ref) {
                    null -> null
                    is LxIdeFrameRef, is LxNonLuxWindowRef -> IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
                    is LxLuxWindowRef -> hostService.getAdapter(ref.id)?.window
                    is LxPopupWindowRef -> {
                        // A popup can only be found through the controller session. With no
                        // session, or no popup for the id, a warning is logged and the reference
                        // resolves to null.
                        val session = getControllerSessionOrNull(application)
                        session?.let { BackendBeAbstractPopup.getPopupWindow(ref.id, it) }.also {
                            if (it == null) logger.warn(decryptString(124588394, -124610064, refKey) + ref.id
                                    + decryptString(124588395, 124591874, refKey))
                        }
                    }
                    else -> error(decryptString(124588396, -124592170, refKey) + ref)
                }
            }
            else -> error(decryptString(-1976039315, -1976031322, stringKey) + e)
        }
    }

    /** Splits a length-prefixed block into [table] starting at [from], unmasking each entry; returns the next free slot. */
    private fun unpackStrings(block: String, firstLength: Int, key: Int, table: Array<String?>, from: Int): Int {
        // Entries are cut from the block one after another. The first entry has length
        // firstLength, and each later entry's length is the code of the single character just
        // before it.
        var slot = from
        var start = 0
        var length = firstLength
        while (true) {
            val chars = block.substring(start, start + length).toCharArray()
            for (k in chars.indices) {
                // Each character is XORed with key combined with the mask for its position modulo
                // the mask count, so position 8 uses the same mask as position 1.
                chars[k] = (chars[k].code xor (key xor stringMasks[k % stringMasks.size])).toChar()
            }
            table[slot++] = String(chars).intern()
            start += length
            // Returns the next free slot once start reaches or passes the end of the block.
            if (start >= block.length) return slot
            length = block[start++].code
        }
    }

    /** Decodes a stored string on first use and caches it. */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
        // The slot comes from id and key, XORed with a constant and cut to 16 bits. It must fall
        // inside the fourteen-entry arrays, or the lookup throws.
        val slot = (id xor key xor 0x418e) and 0xffff
        decryptedStrings[slot]?.let { return it }
        // The !! throws if the slot was never filled by unpackStrings.
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = keyOffsets[chars[0].code and 0xff]
        val mixed = seed xor key
        // Characters at even and odd positions use separate running keys, taken from the low and
        // high bytes of seed xor key minus the offset and wrapped into 0..255. For example, a byte
        // of 10 with an offset of 30 gives 236.
        var evenKey = ((mixed and 0xff) - offset).let { if (it < 0) it + 256 else it }
        var oddKey = (((mixed and 0xffff) ushr 8) - offset).let { if (it < 0) it + 256 else it }
        for (k in chars.indices) {
            if (k % 2 == 0) {
                chars[k] = (chars[k].code xor evenKey).toChar()
                // After each character is decoded, its key is rotated right by 3 within eight bits
                // and XORed with that character, so each character's key depends on the one two
                // positions earlier.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
            } else {
                chars[k] = (chars[k].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
            }
        }
        // The decoded text is interned and stored in the cache, so later calls with the same slot
        // return it without decoding again.
        return String(chars).intern().also { decryptedStrings[slot] = it }
    }
}
