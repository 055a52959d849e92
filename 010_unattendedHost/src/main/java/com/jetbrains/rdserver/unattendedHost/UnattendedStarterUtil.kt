/*
 * Prepares and launches the unattended remote development host. premain runs first: it reads a
 * new-UI setting through a reflectively resolved method, picks the new-UI value for this session,
 * and switches the unattended mode manager on. It leaves needsToStoreNewUiInStart set for start to
 * read. start later applies the initial configuration, persists the UI choice on the EDT when
 * flagged, parses host and port from the command line, records restart arguments, and initializes
 * unattended mode inside a telemetry span. Text for logs, option definitions and reflective
 * arguments comes from decryptString, which decodes entries of a table built in the init block and
 * caches each one.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

import io.opentelemetry.api.trace.StatusCode

import java.net.InetAddress
import java.util.concurrent.CancellationException

import kotlin.io.path.exists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

internal object UnattendedStarterUtil {
    private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)
    /**
     * Written by premain and read by start. It stays false unless premain decides the UI choice
     * must be persisted, so start sees its value only if premain ran before it.
     */
    private var needsToStoreNewUiInStart: Boolean = false

    // Per-position masks applied while unpacking the string table
    private val CHUNK_MASKS = intArrayOf(32, 57, 23, 14, 58, 84, 49)

    // Start offsets for string decoding, selected by the first character of an entry
    private val KEY_SHIFTS = intArrayOf(
        55, 4, 108, 171, 241, 231, 255, 147, 51, 229,
        145, 46, 78, 181, 115, 122, 179, 150, 13, 214,
        100, 165, 188, 251, 180, 144, 70, 8, 23, 58,
        182, 172, 134, 88, 215, 36, 110, 15, 125, 85,
        14, 48, 12, 208, 10, 205, 162, 232, 63, 238,
        224, 35, 159, 83, 216, 132, 200, 19, 16, 44,
        68, 60, 34, 118, 217, 227, 153, 163, 197, 212,
        5, 1, 114, 97, 31, 45, 91, 52, 79, 92,
        121, 126, 86, 183, 43, 198, 133, 30, 158, 148,
        203, 47, 146, 156, 141, 107, 61, 138, 206, 157,
        234, 193, 143, 93, 104, 9, 209, 90, 233, 62,
        213, 250, 244, 173, 65, 20, 54, 27, 29, 236,
        103, 151, 189, 57, 28, 64, 76, 26, 137, 95,
        96, 71, 223, 152, 196, 124, 185, 243, 129, 246,
        167, 142, 6, 222, 84, 0, 112, 164, 80, 130,
        166, 228, 69, 242, 3, 127, 186, 39, 218, 140,
        40, 211, 7, 204, 239, 106, 21, 17, 253, 136,
        32, 207, 184, 59, 161, 101, 249, 98, 154, 176,
        139, 50, 11, 247, 245, 74, 168, 149, 72, 38,
        195, 225, 240, 119, 77, 102, 174, 190, 18, 191,
        155, 254, 56, 75, 109, 230, 67, 89, 111, 117,
        123, 24, 192, 252, 194, 87, 237, 175, 113, 42,
        177, 66, 99, 170, 169, 187, 41, 22, 131, 199,
        94, 220, 219, 116, 49, 2, 73, 105, 81, 202,
        160, 37, 135, 82, 248, 128, 226, 25, 120, 221,
        201, 235, 210, 33, 53, 178
    )

    /**
     * Raw table entries produced by the init block, indexed by the slot that decryptString
     * derives.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache parallel to encryptedStrings that is filled on demand. A null slot means that entry
     * has not been decoded yet.
     */
    private val decryptedStrings: Array<String?>

    // Unpacks the two length-prefixed blobs into the string table
    init {
        // The table has room for 32 entries, so more than 32 chunks across both blobs would throw
        // ArrayIndexOutOfBoundsException.
        val decoded = arrayOfNulls<String>(32)
        var count = 0
        var blob = ""
        var blobLength = blob.length
        var chunkLength = 25
        var offset = -1
        var xorKey = 85
        var secondBlob = false
        while (true) {
            offset++
            val chars = blob.substring(offset, offset + chunkLength).toCharArray()
            var index = 0
            do {
                // Each character is XORed with the blob's key combined with the mask for its
                // position modulo 7. For example, position 8 uses CHUNK_MASKS[1].
                chars[index] = (chars[index].code xor (xorKey xor CHUNK_MASKS[index % 7])).toChar()
                index++
            } while (index < chars.size)
            decoded[count++] = String(chars).intern()
            offset += chunkLength
            if (offset < blobLength) {
                // The character just after a chunk gives the length of the next chunk, and the
                // offset++ at the top of the loop steps over it.
                chunkLength = blob[offset].code
                continue
            }
            // The loop ends once the second blob is used up. After the first blob, the state is
            // reset so the second blob is read with its own first length and key.
            if (secondBlob) {
                break
            }
            blob = ""
            blobLength = blob.length
            chunkLength = 4
            offset = -1
            xorKey = 42
            secondBlob = true
        }
        encryptedStrings = decoded
        decryptedStrings = arrayOfNulls(32)
    }

    // Reflective calls report their failure wrapped in InvocationTargetException
    private fun unwrapThrowable(e: Throwable): Throwable {
        // Rethrowing the target exception lets callers see the exception the invoked method raised
        // instead of the reflection wrapper.
        return when (e) {
            is java.lang.reflect.InvocationTargetException -> e.targetException
            else -> e
        }
    }

    internal fun premain() {
        val key = 12276820970218L
        val remDevConfig = UnattendedHostRemoteControlHandler.remDevConfig()
        val newUiArguments = ReflectiveCalls.packArguments(decryptString(-1804435618, 1804445048, key))
        // The method is resolved by its numeric id and the same key used for the strings, then
        // invoked statically with a null receiver.
        val newUiMethod = ReflectiveCalls.resolveMethod(-8642677336447701869L, key)
        val newUiValue = try {
            newUiMethod.invoke(null, *newUiArguments) as String?
        }
        catch (e: Throwable) {
            throw unwrapThrowable(e)
        }
        val newUi = UnattendedModeManagerImpl.toBooleanWithNumerics(newUiValue)
        // without an explicit value, new UI is only requested when the config file is absent
        val newUiForSession = when {
            // An explicit value takes effect only when a remote dev config is present; it is
            // logged and used as is.
            remDevConfig != null && newUi != null -> {
                logger.info(decryptString(-1804435617, -1804450748, key) + newUi + decryptString(-1804435620, 1804460053, key))
                newUi
            }
            else -> {
                val newUiConfigExists = PathManager.getConfigDir().resolve(decryptString(-1804435619, 1804445609, key)).exists()
                when {
                    // Without a config, the result is just whether the file exists, so it is never
                    // null here.
                    remDevConfig == null -> newUiConfigExists
                    // With a config, no explicit value and the file present, null means the
                    // current UI is left untouched.
                    newUiConfigExists -> null
                    else -> {
                        logger.info(decryptString(-1804435621, -1804467478, key))
                        true
                    }
                }
            }
        }
        when {
            remDevConfig == null -> {
                // Without a config, the flag records whether the chosen value already matches the
                // current UI. For example, if the file exists and the new UI is already on, the
                // flag becomes true.
                needsToStoreNewUiInStart = newUiForSession == ExperimentalUI.isNewUI()
            }
            // With a config, only a non-null value that differs from the current UI overrides it
            // for this session and asks start to persist it. Otherwise the flag keeps its earlier
            // value.
            newUiForSession != null && newUiForSession != ExperimentalUI.isNewUI() -> {
                NewUiValue.overrideNewUiForOneRemDevSession(newUiForSession)
                needsToStoreNewUiInStart = true
            }
        }

        val unattendedModeManagerImpl = UnattendedModeManagerImpl.getInstance()
        // Unattended mode is switched on after the UI decision, whichever branch ran.
        unattendedModeManagerImpl.setUnattendedMode(true)
    }

    /**
     * The info message is logged even when no config exists, and in that case nothing else
     * happens. Otherwise the same method id is resolved and invoked for up to three argument pairs
     * in a fixed order: the optional trust pair first, then two unconditional pairs. Any failure
     * skips the remaining calls and propagates to start.
     */
    private fun setupInitialConfiguration() {
        val key = 74065594740476L
        val remDevConfig = UnattendedHostRemoteControlHandler.remDevConfig()
        logger.info(decryptString(1116281678, 1116299869, key))
        if (remDevConfig == null) {
            return
        }
        val shouldTrustAllProjects = UnattendedModeManagerImpl.shouldTrustAllProjects
        if (shouldTrustAllProjects) {
            val trustArguments = ReflectiveCalls.packArguments(decryptString(1116281679, 1116296583, key),
                                                              decryptString(1116281664, -1116283479, key))
            val trustMethod = ReflectiveCalls.resolveMethod(-1461173738702744405L, key)
            try {
                trustMethod.invoke(null, *trustArguments)
            }
            catch (e: Throwable) {
                throw unwrapThrowable(e)
            }
        }
        val firstArguments = ReflectiveCalls.packArguments(decryptString(1116281665, 1116279150, key),
                                                          decryptString(1116281666, -1116282985, key))
        val firstMethod = ReflectiveCalls.resolveMethod(-1461173738702744405L, key)
        try {
            firstMethod.invoke(null, *firstArguments)
        }
        catch (e: Throwable) {
            throw unwrapThrowable(e)
        }
        val secondArguments = ReflectiveCalls.packArguments(decryptString(1116281667, 1116279070, key),
                                                           decryptString(1116281668, -1116281195, key))
        val secondMethod = ReflectiveCalls.resolveMethod(-1461173738702744405L, key)
        try {
            secondMethod.invoke(null, *secondArguments)
        }
        catch (e: Throwable) {
            throw unwrapThrowable(e)
        }
    }

    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        val stringParser = DefaultParser()
        val combinedOptions = buildCommonRemoteModeCliOptions()

        // With stopAtNonOption set to true, unknown tokens and everything after the first
        // non-option come back in args instead of raising an error. Recognized options and their
        // values are removed.
        val parse = stringParser.parse(combinedOptions, args.toTypedArray(), true)
        return parse.args
    }

    internal suspend fun start(defaultPort: HostPort, args: List<String>, overrideOptionSet: Options? = null) {
        if (application.isHeadlessEnvironment) {
            IconManager.activate(null)
        }
        setupInitialConfiguration()

        CustomInstallPathHelper.checkPath()

        if (needsToStoreNewUiInStart) {
            // ModalityState.any() lets the write run even while a modal dialog is open. Writing
            // the current value back persists the session's choice, and a failure is only logged,
            // so startup continues.
            withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                writeIntentReadAction {
                    ApplicationManager.getApplication().runWriteAction {
                        try {
                            ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
                        }
                        catch (e: Throwable) {
                            logger.error(e)
                        }
                    }
                }
            }
        }

        val key = 11512040409792L
        val parser = DefaultParser()
        val combinedOptions = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
        // stopAtNonOption is true only for the default options. An override set therefore rejects
        // unrecognized options, while the default set passes them through.
        val cmd = parser.parse(combinedOptions, args.toTypedArray(), overrideOptionSet == null)

        // A value for 'p' must be an integer, or toInt throws NumberFormatException. Without a
        // value, the caller's defaultPort is used.
        val port = cmd.getOptionValue('p')?.toInt()?.let { FixedHostPort(it) as HostPort } ?: defaultPort
        val requestedHost = cmd.getOptionValue('l')
        // InetAddress.getByName may perform a lookup and throws UnknownHostException when it
        // fails. With no 'l' value the address stays null.
        val requestedAddr = requestedHost?.let { InetAddress.getByName(requestedHost) }
        // Restart arguments begin with one fixed entry, then repeat each given 'l' and 'p' value
        // after its own flag. For example, 'p' 5990 appends a flag followed by "5990".
        val remainingCommandLineArguments = mutableListOf(decryptString(-1528053916, 1528064677, key))
        cmd.getOptionValue('l')?.let { remainingCommandLineArguments.addAll(listOf(decryptString(-1528053915, 1528041651, key), it)) }
        cmd.getOptionValue('p')?.let { remainingCommandLineArguments.addAll(listOf(decryptString(-1528053914, -1528067738, key), it)) }
        Restarter.setMainAppArgs(remainingCommandLineArguments)

        val span = TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(-1528053913, -1528040802, key)).startSpan()
        try {
            span.makeCurrent().use {
                UnattendedModeManagerImpl.getInstance().initUnattendedMode(requestedAddr, port)
                // A null direct link fails the !! check, and the catch below records that failure
                // on the span.
                val directlink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
                println(decryptString(-1528053918, -1528054062, key) + directlink)
                logger.info(decryptString(-1528053917, -1528038671, key) + directlink)
            }
        }
        catch (e: CancellationException) {
            // Cancellation is rethrown without marking the span. Other failures set ERROR first,
            // and the finally block ends the span in every case.
            throw e
        }
        catch (e: Throwable) {
            span.setStatus(StatusCode.ERROR)
            throw e
        }
        finally {
            span.end()
        }
    }

    /**
     * Each call returns a new Options set. Both options have an empty short name, are identified
     * by their long names, and take one argument.
     */
    internal fun buildCommonRemoteModeCliOptions(): Options {
        val key = 122692446159038L
        val combinedOptions = Options()

        combinedOptions.addOption(Option.builder("")
                                    .longOpt(decryptString(1884583187, -1884561566, key))
                                    .desc(decryptString(1884583184, 1884566535, key))
                                    .hasArg()
                                    .argName(decryptString(1884583185, -1884559834, key))
                                    .build())

        combinedOptions.addOption(Option.builder("")
                                    .longOpt(decryptString(1884583190, 1884571597, key))
                                    .desc(decryptString(1884583191, 1884576925, key))
                                    .hasArg()
                                    .argName(decryptString(1884583188, -1884584549, key))
                                    .build())

        return combinedOptions
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(selector: Int, seed: Int, key: Long): String {
        val keyBits = key.toInt()
        // The slot is cut to 16 bits, but the tables hold 32 entries, so every selector and key
        // pair must combine to an index below 32.
        val slot = (selector xor keyBits xor 0xfffff5b4.toInt()) and 0xffff
        if (decryptedStrings[slot] == null) {
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The shift is looked up by the low byte of the first encoded character, and
            // KEY_SHIFTS has 256 entries, so every byte value has a shift.
            val shift = KEY_SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor keyBits
            // Each key byte minus the shift is wrapped into 0..255. For example, a low byte of 10
            // with a shift of 55 gives -45, which becomes 211.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use two separate byte keys. After each character its key is
            // rotated right by three bits within a byte (1 becomes 32) and XORed with the decoded
            // character, so each key depends on all earlier output at its parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The decoded string is interned and stored, so later calls for the same slot return
            // it without decoding again.
            decryptedStrings[slot] = String(chars).intern()
        }
        return decryptedStrings[slot]!!
    }
}
