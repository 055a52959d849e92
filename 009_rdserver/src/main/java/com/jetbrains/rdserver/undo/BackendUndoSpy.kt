/*
 * Mirrors the IDE's undo and command events for this project to every remote client session as
 * patch commands. Command start opens an accumulating session on each client's patch engine and
 * pushes a start descriptor. Undoable actions then push their type and affected file ids into the
 * open sessions. Command finish pushes an update and a finish descriptor, then closes each
 * session, so start and finish must pair up. Group ids are mapped to the rd model, and labels come
 * from a cached table that is built when the companion is initialized.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.forEachSession
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Registered as an UndoSpy for one project; every callback returns at once when the reported
 * project is not the one held here.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {
    override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
        if (this.project != project) return

        // Events raised while a backend-first undo or redo is running are not mirrored, so they
        // are not sent to clients a second time.
        if (isUndoRedoBackendFirstInProgress()) return

        // A null command name becomes an empty string, so the session label and the descriptor
        // text never contain the word null.
        val commandName = CommandProcessor.getInstance().currentCommandName ?: ""

        withStartSession(decryptString(1282984351, 1282980669, 20780334772449L.toInt()) + commandName) { session ->
            val projectId = project.getOrCreateRdProjectId()
            // A transparent action in progress at start is marked with a transparent group;
            // otherwise the group is left null until commandFinished sends the final group in its
            // update descriptor.
            val commandGroupId = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null
            val startCmdDescriptor = RdPatchCmdDescriptorStart(
                decryptString(1681249067, -1681250504, 120677377370717L.toInt()) + commandName,
                commandGroupId, projectId)
            session.pushChange(RdCmdItem(startCmdDescriptor))
        }
    }

    override fun undoableActionAdded(
        project: Project?,
        action: UndoableAction,
        type: UndoableActionType
    ) {
        if (this.project != project) return
        if (isUndoRedoBackendFirstInProgress()) return

        // Uses the plain withSession, so only clients whose engine already has an open
        // accumulating session, normally opened by commandStarted, receive the action.
        withSession { session ->
            val affectedDocsIds = action.affectedDocuments?.mapNotNull { getFileId(session, it) }?.toList()

            // Nothing is sent when none of the affected documents has a file id
            if (affectedDocsIds?.isEmpty() == true) return@withSession

            // A null id list is still sent here, because the guard above only skips a list that is
            // present and empty.
            val actionUpdate = RdPatchUndoableActionUpdate(type.toString(), affectedDocsIds, action.isGlobal,
                project.getOrCreateRdProjectId())
            session.pushChange(RdCmdItem(actionUpdate))
        }
    }

    override fun commandFinished(
        project: Project?,
        commandName: String?,
        commandGroupId: Any?, isTransparent: Boolean
    ) {
        if (this.project != project) return

        if (isUndoRedoBackendFirstInProgress()) return

        // The session is labelled with the processor's current command name, but the update
        // descriptor uses the commandName argument, so the two texts can differ.
        val currentCommandName = CommandProcessor.getInstance().currentCommandName

        // withCloseSession runs this block before closing, so the update and finish items go into
        // the session that is still open.
        withCloseSession(decryptString(765603496, -765610046, 74015937009617L.toInt()) + currentCommandName) {session ->
            val updCmdDescriptor = RdPatchCmdDescriptorUpdate(
                decryptString(-1697346704, -1697318438, 24655709909504L.toInt()) + commandName,
                getGroupId(session, commandGroupId, isTransparent),
                project.getOrCreateRdProjectId())

            session.pushChange(RdCmdItem(updCmdDescriptor))

            // The finish descriptor follows the update, so the client receives the final group id
            // before the command ends.
            val finishCmdDescriptor = RdPatchCmdDescriptorFinish(project.getOrCreateRdProjectId())
            session.pushChange(RdCmdItem(finishCmdDescriptor))
        }
    }

    override fun commandMergerFlushed(project: Project?) {

    }

    override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
        if (this.project != project) return

        // With isBackendFirstUndoSupported returning false, this guard returns before anything
        // below runs.
        if (!isBackendFirstUndoSupported() || undoManager().isFrontendRequestProcessing()) return

        val ourEditor = editor as? TextEditor
        val textControlId = ourEditor?.editor?.let { getTextControlId(it) }

        // An editor that is not a text editor, or that has no text control id, stops the sync; a
        // null editor goes on with a null control id.
        if (editor != null && textControlId == null) return

        val projectId = project.getOrCreateRdProjectId()
        // Start and finish are pushed together into a fresh session, and the next call closes it,
        // so the undo reaches clients as one complete command.
        withStartSession(decryptString(1648409336, 1648420005, 92008437810050L.toInt())) {session ->
            val startCmdDescriptor = RdPatchCmdDescriptorStart("", RdUndoGroupId(textControlId, isUndo), projectId)
            session.pushChange(RdCmdItem(startCmdDescriptor))
            session.pushChange(RdCmdItem(RdPatchCmdDescriptorFinish(projectId)))
        }
        withCloseSession(decryptString(1648409337, 1648418105, 92008437810050L.toInt())) {
            // Nothing to push; this only closes the session
        }
    }

    private fun isBackendFirstUndoSupported() = false

    private fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = undoManager().getFileId(session, docRef)

    /**
     * Transparency wins over any group object; for example, a transparent command in the edit
     * group yields RdTrnspGroupId, not RdEdtGroupId.
     */
    private fun getGroupId(session: ClientAppSession, commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
        if (isTransparent) return RdTrnspGroupId()

        return when {
            // The edit and delete groups are matched by identity, so only those exact shared
            // objects map to these ids.
            commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> RdEdtGroupId()
            commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP -> RdDelGroupId()

            commandGroupId is DocCommandGroupId -> null

            commandGroupId is String -> RdStringGroupId(commandGroupId)
            // An Int group keeps its value, for example 5 becomes RdIntGroupId(5); unknown group
            // types fall through to null.
            commandGroupId is Int -> RdIntGroupId(commandGroupId)

            commandGroupId is Document -> getDocumentGroupId(session, commandGroupId)

            else -> null
        }
    }

    /**
     * Returns null when the document has no backing file or the file cannot be bound to this
     * client session.
     */
    private fun getDocumentGroupId(session: ClientAppSession, document: Document): RdDocGroupId? {
        val file = FileDocumentManager.getInstance().getFile(document) ?: return null
        val virtualFileId = file.bind(session) ?: return null
        return RdDocGroupId(virtualFileId)
    }

    /**
     * Runs for every remote session, whether or not it already has an open session. With
     * UNDISPATCHED the coroutine starts on the calling thread at once, up to its first suspension
     * point. The block pushes its items after the accumulating session is opened. Markup is then
     * suppressed until that session completes.
     */
    private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) {
        withSession(true) {
            val clientId = it.clientId
            val operationDetails = decryptString(1910751401, 1910753254, 20926991432155L.toInt()) + name +
                decryptString(1910751400, -1910759429, 20926991432155L.toInt()) + clientId

            @Suppress("DEPRECATION")
            BackendPatchEngineHost.getInstance(it).scope.launch(Dispatchers.EDT.plus(ClientId.coroutineContext()), CoroutineStart.UNDISPATCHED) {
                val token = it.getEngine().openAccumulatingSession(true, operationDetails, it)

                block(it)

                // The suppression is tied to this lifetime, so it ends when the block finishes,
                // that is, once awaitCompleted returns.
                Lifetime.using { lifetime ->
                    BackendMarkupSuppressors.getInstance(it).globalSuppressor.suppress(lifetime, operationDetails)

                    token.session.awaitCompleted()
                }
            }
        }
    }

    /**
     * Only sessions that already have an open accumulating session run the block and are closed.
     */
    private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) {
        withSession {
            block(it)

            val engine = it.getEngine()
            engine.closeCurrentSession(decryptString(-644912141, -644916519, 14537819378335L.toInt()) + name +
                decryptString(-644912142, -644934231, 14537819378335L.toInt()) + it.clientId)
        }
    }

    /**
     * Visits every remote client session; isStart false skips engines whose current session is
     * null.
     */
    private fun withSession(isStart: Boolean = false,
                            block: (ClientAppSession) -> Unit) {
        getApplication().forEachSession(ClientKind.REMOTE) {
            if (!isStart) {
                // Sessions without an open accumulating session are skipped
                if ((it.getEngine() as RdPatchEngine).currentSession == null) return@forEachSession
            }

            block(it)
        }
    }

    /**
     * Items go to the engine's current change scope, so they land in whatever session that engine
     * has open at the time.
     */
    private fun ClientAppSession.pushChange(step: RdPatchItem) {
        getEngine().currentChangeScope.pushChange(step)
    }

    /**
     * The cast assumes the project's undo manager is a BackendUndoManager.
     */
    private fun undoManager(): BackendUndoManager {
        return UndoManager.getInstance(project) as BackendUndoManager
    }

    /**
     * When backend-first undo is supported, returns true if an undo or redo is running. Otherwise
     * it returns false.
     */
    private fun isUndoRedoBackendFirstInProgress(): Boolean {
        if (isBackendFirstUndoSupported()) {
            if (undoManager().isUndoInProgress()) {
                return true
            }
        } else {
            return false
        }

        return undoManager().isRedoInProgress()
    }

    companion object {
        // Per-character masks used when unpacking the packed string table
        private val CHUNK_KEYS = intArrayOf(42, 63, 64, 2, 118, 19, 11)

        // Shift applied to both decoding keys, selected by the low byte of an entry's first character
        private val DECRYPT_SHIFTS = intArrayOf(
            60, 155, 193, 226, 70, 142, 122, 111, 73, 230, 94, 64, 244, 208, 137, 126,
            56, 49, 156, 134, 211, 90, 131, 223, 185, 130, 186, 239, 74, 235, 14, 108,
            178, 91, 196, 65, 112, 47, 84, 231, 114, 13, 78, 233, 10, 37, 168, 151,
            53, 183, 104, 173, 101, 177, 3, 135, 205, 255, 194, 237, 147, 96, 232, 192,
            63, 79, 167, 66, 217, 215, 210, 212, 99, 252, 105, 17, 87, 245, 43, 171,
            68, 184, 71, 199, 58, 158, 188, 236, 19, 46, 141, 175, 57, 164, 115, 161,
            83, 248, 242, 216, 234, 6, 254, 204, 228, 222, 123, 32, 146, 33, 246, 153,
            227, 176, 9, 117, 229, 179, 22, 26, 145, 1, 206, 81, 82, 241, 174, 24,
            132, 61, 51, 172, 127, 86, 125, 165, 124, 116, 15, 69, 59, 129, 154, 50,
            62, 38, 166, 240, 55, 221, 143, 44, 243, 0, 106, 77, 103, 102, 34, 7,
            203, 45, 118, 136, 20, 119, 169, 209, 67, 113, 18, 40, 75, 93, 202, 88,
            157, 149, 28, 250, 200, 249, 214, 138, 198, 190, 253, 181, 42, 92, 30, 197,
            95, 247, 139, 27, 159, 2, 12, 107, 76, 162, 163, 36, 121, 189, 120, 213,
            218, 52, 140, 160, 4, 48, 220, 201, 110, 72, 219, 8, 182, 133, 152, 109,
            21, 11, 191, 128, 187, 89, 97, 238, 148, 23, 16, 41, 100, 225, 224, 5,
            150, 54, 170, 31, 195, 98, 29, 35, 207, 80, 85, 251, 180, 144, 25, 39
        )

        /**
         * Declared before BACKEND_COMMAND_PREFIX because initializers run in order, and
         * decryptString reads this table.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Cache of decoded labels, indexed by the same slot as the table; an empty slot means the
         * entry has not been decoded yet.
         */
        private val decryptedStrings = arrayOfNulls<String>(20)

        private val BACKEND_COMMAND_PREFIX: String = decryptString(-425467882, 425467422, 46436760934777L.toInt())

        // Splits the two packed blocks into length-prefixed chunks and unmasks each chunk
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(20)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 7
            var position = -1
            var mask = 111
            var secondBlock = false
            while (true) {
                // Steps past the length character; at the start it moves from -1 to 0.
                position++
                val chunk = data.substring(position, position + chunkLength).toCharArray()
                for (j in chunk.indices) {
                    chunk[j] = (chunk[j].code xor (mask xor CHUNK_KEYS[j % 7])).toChar()
                }
                strings[count++] = String(chunk).intern()
                position += chunkLength
                if (position < dataLength) {
                    // The character right after a chunk gives the next chunk's length.
                    chunkLength = data[position].code
                    continue
                }
                if (secondBlock) return strings
                data = ""
                dataLength = data.length
                chunkLength = 80
                position = -1
                mask = 69
                secondBlock = true
            }
        }

        // Decodes a table entry on first use and caches the result
        private fun decryptString(index: Int, seed: Int, salt: Int): String {
            val slot = (index xor salt xor 0x397c) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            val shift = DECRYPT_SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor salt
            // Start keys come from the low and second bytes of seed XOR salt, minus a shift chosen
            // by the first character. They are wrapped into 0 to 255; for example, a low byte of
            // 10 with shift 60 gives 206.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by three bits within one byte, then XORed with the
                    // decoded character. Even and odd positions each keep their own running key.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decryptedStrings[slot] = result
            return result
        }
    }
}
