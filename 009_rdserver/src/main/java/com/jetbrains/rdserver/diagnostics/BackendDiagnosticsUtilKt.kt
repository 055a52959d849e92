/*
 * Collects diagnostic logs from the host and, when asked, from the remote client sessions sharing
 * its projects, packs them into one temporary zip and sends it to a requesting session.
 * getLogsFromBackend asks for consent through askForLogCollection, then collectLogsBackend gathers
 * client logs concurrently via getLogsFromClient and writes the archive through archiveLogs and
 * archiveUserLogs on the IO dispatcher. Client failures travel as error strings inside each
 * Triple, so one failing client does not stop the others. Literal text comes from decodeString or
 * decodeDialogString, which decode entries of module-level tables on first use and cache them for
 * every later call.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Shared by every function here; it is registered under the BackendDiagnosticsHost class.
 */
internal val logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * Returns a temporary zip of host logs plus, when collectClientLogs is true, client logs; the
 * caller removes the file, as getLogsFromBackend does after sending it.
 */
internal suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
    // Long.toInt() keeps only the low 32 bits; this value is the seed for every decodeString call
    // in this function.
    val stringKey = 61558055096067L.toInt()
    // Each Triple holds a client's log file (null on failure), its name, and an error message
    // (null on success); with collectClientLogs false the list stays empty and only host logs are
    // archived.
    val userLogs: List<Triple<File?, String, String?>> = if (collectClientLogs) {
        // Client collection may be cancelled by the user, while the archiving step below passes
        // false and cannot be.
        withProgress(project, IdeBundle.message(decodeString(1711118850 + (-19895).toChar().code, -1711118850 + -(-32006).toChar().code, stringKey)), true) {
            collectClientLogs()
        }
    } else {
        listOf()
    }

    // The base archive name differs depending on whether the process runs as a remote development
    // host.
    val archiveName = if(AppMode.isRemoteDevHost())
        decodeString(1711118850 + (-19897).toChar().code, 1711118850 + (-20611).toChar().code, stringKey)
    else
        decodeString(1711118850 + (-19898).toChar().code, 1711118850 + (-27591).toChar().code, stringKey)
    // The formatted current time is appended to the name prefix; the final true of createTempFile
    // requests deletion when the JVM exits.
    val date = SimpleDateFormat(decodeString(1711118850 + (-19891).toChar().code, -1711118850 + -(-32460).toChar().code, stringKey)).format(Date())
    val zippedLogsFile = FileUtil.createTempFile(
        archiveName + decodeString(1711118850 + (-19892).toChar().code, 1711118850 + (-25846).toChar().code, stringKey) + date,
        decodeString(1711118850 + (-19893).toChar().code, 1711118850 + (-26325).toChar().code, stringKey),
        true)
    withProgress(project, IdeBundle.message(decodeString(1711118850 + (-19903).toChar().code, -1711118850 + -(-16854).toChar().code, stringKey)), false) {
        // Writing the zip is blocking file IO, so it moves off the caller's dispatcher.
        withContext(Dispatchers.IO) {
            archiveLogs(project, zippedLogsFile, userLogs)
        }
    }
    return zippedLogsFile
}

/**
 * With a project, the action runs under a background progress indicator; with none, it runs in a
 * plain child coroutineScope, so callers get the same result and cancellation either way.
 */
private suspend fun <T> withProgress(project: Project?, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
    return if (project != null) {
        withBackgroundProgress(project, title, cancellable, action)
    } else {
        coroutineScope { action() }
    }
}

private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
    val currentSession = ClientSessionsUtil.getCurrentSession(application)
    // When the current session is itself remote, its own client id is removed from the list below.
    val selfId = if (currentSession.isRemote) currentSession.clientId else null
    // Remote sessions are gathered per project of the current session; distinct() over app
    // sessions means a client joined to two projects is asked for logs once.
    val sessions = currentSession
        .projectSessions
        .flatMap { ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE) }
        .filter { it.clientId != selfId }
        .map { it.appSession }
        .distinct()

    // One progress step per client; all clients are queried concurrently.
    return reportProgress(sessions.size) { progress ->
        sessions.mapConcurrent { client ->
            progress.indeterminateStep {
                // Only LogTransmissionException is turned into an error entry; any other exception
                // is not caught here and leaves this function.
                try {
                    Triple(getLogsFromClient(client), client.name, null)
                }
                catch (e: LogTransmissionException) {
                    Triple(null, client.name, e.message)
                }
            }
        }
    }.toList()
}

/**
 * Each client's entries go under a folder named from its sanitized host name made unique by
 * prefixGenerator, so two clients with the same name do not merge into one folder.
 */
private fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
    val stringKey = 31975367047182L.toInt()
    for ((clientLogs, hostName, error) in userLogs) {
        val path = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(hostName))
        // The client's zip contents are copied under that folder and its temporary file is removed
        // afterwards.
        clientLogs?.let { log ->
            compressor.addAllFromZip(log.toPath(), path)
            log.toPath().deleteTempDirectory()
        }
        // A failed client only produces a logged error line; its generated folder name is consumed
        // but nothing is added under it.
        error?.let {
            logger.error(decodeString(664524900 - 23836, 664524900 - (-19446).toChar().code, stringKey) + hostName +
                         decodeString(664524900 - 23835, -664524900 - -(-20341).toChar().code, stringKey) + it)
        }
    }
}

// Zips the host's log directory and each client's logs into one archive
@Suppress("UNUSED_PARAMETER")
private fun archiveLogs(project: Project?, zippedLogsFile: File, userLogs: List<Triple<File?, String, String?>>) {
    // use() closes the zip even when adding an entry throws.
    Compressor.Zip(zippedLogsFile).use { zip ->
        val logDir = PathManager.getLogDir()
        // Host logs sit under the "host" folder; a missing log directory is skipped rather than
        // failing.
        if (Files.isDirectory(logDir)) zip.addDirectory("host", logDir)
        // A fresh generator per archive keeps folder names unique within this zip only.
        archiveUserLogs(userLogs, UniqueNameGenerator(), zip)
    }
}

/**
 * Reads fingerprint entries from the project fingerprint file path and returns only their
 * fingerprint values.
 */
fun getFingerprints(): FingerprintsData {
    val fingerprintsManager = FingerprintJsonManager()
    val fingerprints = fingerprintsManager.getFingerprints(
        fingerprintsManager.projectFingerprintFilePath, true)
    return FingerprintsData(fingerprints.map { it.fingerprint })
}

/**
 * Returns null when the dialog is declined or any step fails; otherwise returns the name and UUID
 * under which the zip is being sent.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
    val stringKey = 134100068764716L.toInt()
    logger.info(decodeString(1695128310 - (-29822).toChar().code, -1695128310 - -30089, stringKey))

    val result = askForLogCollection(projectId, session, session.name)
    if (!result) {
        return null
    }

    try {
        // Without a resolvable project, collection runs without a progress indicator.
        val project = projectId?.toProject()
        val file = collectLogsBackend(project, true)

        // Only this lookup runs on the EDT; collection above and sending below stay on the
        // caller's context.
        val transmissionHost = withContext(Dispatchers.EDT) {
            session.transmissionHost
        }

        // A random UUID tags this transfer, and the same name and UUID are returned so the
        // receiver can match the incoming file.
        val logFileData = FileTransmissionRequest(decodeString(1695128310 - (-29823).toChar().code, -1695128310 - -31615, stringKey), UUID.randomUUID())
        val res = transmissionHost.sendFileAsync(file, logFileData)
        // handleAsync runs on success and on failure alike, so the temporary zip is removed after
        // every send attempt.
        res.handleAsync { _, _ ->
            file.toPath().deleteTempDirectory()
        }

        // Returns as soon as sending has started, not when it completes.
        return LogFileData(logFileData.name, logFileData.uuid)
    }
    catch (e: Throwable) {
        // Any failure is logged with its stack trace and reported to the caller as null.
        logger.warn(decodeString(1695128310 - (-29825).toChar().code, -1695128310 - -(-27723).toChar().code, stringKey), e)
        return null
    }
}

/**
 * Returns true at once for the owner session; other sessions require the host user to confirm in a
 * dialog.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, clientDescription: String): Boolean {
    if (session.isOwner) {
        return true
    }

    // The dialog runs on the EDT with the local client id, so it is shown to the host user rather
    // than to the requesting client.
    return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
        writeIntentReadAction {
            val stringKey = 101183961701908L.toInt()
            // The message includes the client description and the host log path; only the OK
            // button yields true, Cancel or closing the dialog yields false.
            Messages.showOkCancelDialog(
                projectId?.toProject(),
                SplitBackendBundle.message(decodeDialogString(1172814360 - 249, -1172814360 - -12033, stringKey), clientDescription, PathManager.getLogPath()),
                PlatformSplitBundle.message(decodeDialogString(1172814360 - 251, 1172814360 + 1237, stringKey)),
                SplitBackendBundle.message(decodeDialogString(1172814360 - 254, 1172814360 - 14276, stringKey)),
                CommonBundle.getCancelButtonText(),
                Messages.getWarningIcon()
            ) == Messages.OK
        }
    }
}

/**
 * Asks the client's diagnostics host for a log transfer request; a null reply becomes
 * LogTransmissionException, which collectClientLogs records as that client's error.
 */
private suspend fun getLogsFromClient(session: ClientAppSession): File {
    val stringKey = 26234585917271L.toInt()
    val fts = BackendDiagnosticsHost.getInstance(session)
    val clientName = session.name
    val requestFromClient = fts.getLog()
        ?: throw LogTransmissionException(decodeString(-925747410 - -(-4900).toChar().code, 925747410 - (-3232).toChar().code, stringKey))

    // Receiving the file is reported as a nested indeterminate step with its own title.
    return indeterminateStep(IdeBundle.message(decodeString(-925747410 - -(-4901).toChar().code, 925747410 - (-12285).toChar().code, stringKey))) {
        transmitLog(requestFromClient, clientName, session)
    }
}

// Packed string tables; every entry is decoded lazily on first use.
private val encodedStrings = unpackStrings(24, "", '"', 66, "", ' ', 57, intArrayOf(5, 3, 109, 65, 91, 96, 67))
/**
 * Cache parallel to encodedStrings; a slot stays null until decodeEntry fills it.
 */
private val decodedStrings = arrayOfNulls<String>(24)

private val dialogEncodedStrings = unpackStrings(5, "", '/', 106, "", '\u0018', 87, intArrayOf(108, 126, 54, 87, 3, 55, 79))
private val dialogDecodedStrings = arrayOfNulls<String>(5)

/**
 * 256 entries, one per possible low byte of an entry's first character, so the lookup in
 * decodeEntry never goes out of range.
 */
private val stringShifts = intArrayOf(
    171, 55, 187, 132, 19, 149, 46, 135, 200, 26,
    85, 98, 75, 49, 101, 236, 167, 24, 61, 195,
    33, 143, 140, 6, 93, 241, 60, 249, 175, 147,
    90, 84, 108, 206, 169, 180, 15, 216, 151, 155,
    91, 8, 227, 111, 96, 214, 142, 67, 86, 230,
    72, 109, 53, 63, 11, 23, 68, 217, 116, 125,
    102, 28, 131, 36, 56, 105, 25, 31, 177, 193,
    251, 58, 82, 21, 2, 234, 71, 158, 255, 95,
    172, 144, 199, 164, 211, 213, 165, 196, 57, 141,
    186, 138, 184, 27, 3, 92, 176, 246, 137, 247,
    168, 190, 41, 163, 122, 218, 204, 210, 133, 128,
    159, 146, 62, 121, 7, 13, 22, 207, 0, 104,
    59, 237, 48, 252, 130, 103, 129, 224, 182, 88,
    43, 44, 38, 17, 231, 124, 106, 161, 79, 209,
    235, 243, 178, 47, 64, 170, 238, 244, 191, 115,
    117, 65, 239, 4, 201, 83, 139, 179, 20, 189,
    242, 225, 156, 174, 30, 110, 89, 250, 183, 145,
    114, 16, 202, 14, 232, 197, 119, 112, 50, 198,
    97, 188, 39, 150, 35, 157, 34, 134, 136, 166,
    99, 185, 253, 160, 32, 52, 126, 94, 254, 66,
    123, 1, 220, 229, 219, 18, 100, 148, 74, 77,
    51, 152, 40, 113, 12, 245, 222, 240, 120, 70,
    87, 5, 81, 118, 54, 228, 248, 192, 127, 212,
    37, 154, 45, 29, 80, 205, 9, 69, 181, 203,
    208, 107, 221, 42, 194, 173, 153, 233, 223, 10,
    73, 226, 76, 78, 162, 215
)

/**
 * Same 256-entry layout as stringShifts, used only for the dialog table.
 */
private val dialogStringShifts = intArrayOf(
    226, 162, 51, 191, 178, 202, 109, 103, 179, 113,
    157, 52, 140, 230, 137, 17, 152, 135, 69, 186,
    95, 66, 62, 229, 251, 216, 12, 155, 117, 30,
    164, 242, 215, 93, 46, 84, 169, 134, 98, 5,
    1, 110, 158, 81, 59, 127, 236, 193, 38, 75,
    217, 2, 208, 85, 99, 34, 173, 190, 105, 149,
    48, 205, 23, 19, 64, 10, 255, 240, 67, 139,
    22, 156, 143, 165, 119, 228, 40, 86, 29, 63,
    11, 239, 207, 125, 154, 26, 28, 77, 14, 88,
    176, 100, 241, 58, 108, 106, 223, 50, 237, 166,
    107, 56, 43, 185, 101, 89, 0, 6, 133, 201,
    187, 42, 115, 36, 227, 33, 122, 70, 195, 120,
    218, 53, 32, 102, 80, 232, 3, 60, 249, 148,
    248, 123, 55, 9, 254, 91, 180, 188, 16, 247,
    211, 130, 20, 118, 246, 145, 142, 219, 151, 183,
    18, 71, 197, 209, 79, 116, 72, 184, 76, 97,
    128, 15, 177, 87, 224, 90, 129, 192, 141, 96,
    200, 253, 7, 210, 153, 220, 131, 159, 136, 160,
    112, 243, 39, 150, 234, 41, 214, 222, 31, 104,
    194, 250, 44, 203, 57, 206, 174, 73, 168, 8,
    121, 92, 238, 167, 74, 252, 245, 24, 189, 21,
    235, 45, 94, 199, 221, 175, 233, 132, 170, 54,
    82, 144, 78, 147, 161, 213, 146, 35, 171, 111,
    13, 68, 114, 65, 163, 61, 27, 231, 204, 4,
    182, 124, 37, 172, 225, 83, 138, 181, 198, 49,
    212, 126, 196, 47, 25, 244
)

// Splits the packed data into length-prefixed chunks and unmasks each chunk character by character.
private fun unpackStrings(
    count: Int,
    firstData: String, firstChunkLength: Char, firstMask: Int,
    secondData: String, secondChunkLength: Char, secondMask: Int,
    charMasks: IntArray,
): Array<String?> {
    // count must equal the number of chunks in both data strings; one chunk more would overflow
    // this array.
    val strings = arrayOfNulls<String>(count)
    var next = 0
    var data = firstData
    var chunkLength = firstChunkLength.code
    var mask = firstMask
    var inSecond = false
    // Starts at -1 because the loop increments first; afterwards each increment skips the length
    // character that precedes a chunk.
    var position = -1
    while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
            // charMasks has 7 entries, so the per-character mask repeats every 7 characters within
            // a chunk.
            chars[j] = (chars[j].code xor (mask xor charMasks[j % 7])).toChar()
        }
        strings[next++] = String(chars).intern()
        position += chunkLength
        // Any remaining data means the character at position is the next chunk's length.
        if (position < data.length) {
            chunkLength = data[position].code
            continue
        }
        // After the second data string is used up, unpacking ends.
        if (inSecond) {
            break
        }
        // Switches to the second data string with its own first length and mask, then starts its
        // walk again.
        data = secondData
        chunkLength = secondChunkLength.code
        mask = secondMask
        position = -1
        inSecond = true
    }
    return strings
}

/**
 * The low 16 bits of index xor seed xor a fixed constant select the slot, and key xor seed becomes
 * the decoding key.
 */
private fun decodeString(index: Int, key: Int, seed: Int): String =
    decodeEntry(encodedStrings, decodedStrings, (index xor seed xor 0xffff8348.toInt()) and 0xffff, key xor seed, stringShifts)

/**
 * Same scheme as decodeString, with its own constant and the dialog tables.
 */
private fun decodeDialogString(index: Int, key: Int, seed: Int): String =
    decodeEntry(dialogEncodedStrings, dialogDecodedStrings, (index xor seed xor 0xffffa70a.toInt()) and 0xffff, key xor seed, dialogStringShifts)

// Decodes one table entry with two rolling byte keys (even and odd positions) and caches the result.
private fun decodeEntry(encoded: Array<String?>, decoded: Array<String?>, slot: Int, mixedKey: Int, shifts: IntArray): String {
    // Decoding happens once per slot; later calls return the cached, interned string.
    if (decoded[slot] == null) {
        val chars = encoded[slot]!!.toCharArray()
        val shift = shifts[chars[0].code and 0xff]
        // Subtracting the shift can go negative and is wrapped into 0..255; for example a low key
        // byte of 16 with shift 20 gives -4, corrected to 252.
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        // The odd-position key is derived the same way from bits 8 to 15 of the key.
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor evenKey).toChar()
                // The next key is the current one rotated right by 3 within 8 bits, xored with the
                // character just decoded; for example 252 (0xFC) rotates to 0x9F, so each output
                // character depends on all earlier ones at that parity.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
            } else {
                chars[j] = (chars[j].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
            }
        }
        decoded[slot] = String(chars).intern()
    }
    // The slot is non-null here because the branch above always fills it.
    return decoded[slot]!!
}
