/*
 * Serves the SSH agent proxy model of each client app session. It installs handlers for
 * identity-list and sign requests that run on a background scheduler, copies the forwarding
 * setting into the model and keeps it in step with later setting changes. Each request gets its
 * connection from configureConnectionWithUserNotification. That returns null when forwarding is
 * off, reuses stored params when they pass isConnectionParametersValid, and otherwise asks the
 * user in a dialog on the UI thread. createConnectionFromParams then wraps either the platform
 * agent connector or a lazily built isolated connector holding one key file. Log and notification
 * texts come from an encoded string table in the companion object, decoded once per slot and
 * cached.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.A.Y
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog

import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists

import kotlinx.coroutines.CoroutineScope

/**
 * Acts as a ClientSessionListener; coroutineScope is used only to build the auth dialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
    /**
     * Built on the first SpecifiedKey request and then shared by all later ones, so its key set is
     * replaced each time createConnectionFromParams takes that branch.
     */
    private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
        val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
        // The directory is passed as a lambda, so MsysSshAgentBinariesLocator is consulted only
        // when the connector invokes it, not while this lazy value is built.
        IsolatedSshAgentConnector.createConnector(askPassSupport, { MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile() })
    }

    override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
        // The scheduler lives as long as the session; both handlers run on it, off the UI thread,
        // which is why the dialog later goes through invokeAndWait.
        val scheduler = createBackgroundScheduler(lifetime, this.javaClass.name)
        val sshAgentProxyModel: SshAgentProxyModel = session.protocol.sshAgentProxyModel
        // Handlers are installed before enabled is set, so both are in place by the time the model
        // first reports forwarding as enabled.
        initCallbacks(sshAgentProxyModel, scheduler)

        val forwardingEnabled = SshAgentForwardingSettings.getInstance().forwardingEnabled
        sshAgentProxyModel.enabled.set(forwardingEnabled)

        // The bus connection is disposed through a nested disposable of the session lifetime, so
        // the subscription ends with the session without any explicit unsubscribe.
        application.messageBus.connect(lifetime.createNestedDisposable())
            .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
                // Covers only changes published after the subscription; the current value was
                // copied into the model just above for that reason.
                override fun forwardingEnabledChanged(enabled: Boolean) {
                    sshAgentProxyModel.enabled.set(enabled)
                }
            })
    }

    /**
     * Both handlers follow the same path: obtain a connection, run the operation, and wrap the
     * outcome in an already completed RdTask. Errors and a null connection are answered with an
     * empty or failure result rather than a failed task.
     */
    private fun initCallbacks(sshAgentProxyModel: SshAgentProxyModel, scheduler: IScheduler) {
        sshAgentProxyModel.requestIdentities.set(null, scheduler) { _, arg ->
            val stringKey = 65064944395696L.toInt()
            // The isTraceEnabled guard means the message is decoded and logged only when tracing
            // is on.
            logger.let { if (it.isTraceEnabled) { it.trace(decryptString(484827930 - 24089, -484827930 - 1570, stringKey)) } }
            // May block this scheduler thread while the user answers the auth dialog.
            val connection = configureConnectionWithUserNotification(decryptString(484827930 - 24088, 484827930 - 16953, stringKey), arg.requesterProcess)
            if (connection != null) {
                try {
                    return@set RdTask.fromResult(connection.requestIdentities(arg))
                }
                catch (t: Throwable) {
                    // Catches every Throwable from the agent. The user sees a warning with the
                    // exception message, or a fallback text when the message is null, and the
                    // remote side receives an empty identity list instead of an error.
                    notify(PlatformFrontendSplitBundle.message(decryptString(484827930 - 24087, 484827930 - 22250, stringKey), t.message ?: decryptString(484827930 - 24076, 484827930 - 6901, stringKey)), NotificationType.WARNING)
                    logger.warn(decryptString(484827930 - 24030, 484827930 - 17698, stringKey), t)
                    return@set RdTask.fromResult(emptyList())
                }
            }
            // Reached when no connection was produced: forwarding is off, the dialog was declined,
            // or connection creation failed and was already reported.
            RdTask.fromResult(listOf())
        }
        // Mirrors the identity handler, but both the error path and the no-connection path answer
        // with FailureSignRequestResult.
        sshAgentProxyModel.signRequest.set(null, scheduler) { _, arg ->
            val stringKey = 119618279693592L.toInt()
            // The whole request is appended, so its toString output appears in the trace log.
            logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-854445330 - 30039, -854445330 - 15204, stringKey) + arg) } }
            val connection = configureConnectionWithUserNotification(decryptString(-854445330 - 30046, 854445330 + 13824, stringKey), arg.requesterProcess)
            if (connection != null) {
                try {
                    val signResponse = connection.sign(arg)
                    logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-854445330 - 30045, 854445330 + 29958, stringKey)) } }
                    return@set RdTask.fromResult(signResponse)
                }
                catch (t: Throwable) {
                    notify(PlatformFrontendSplitBundle.message(decryptString(-854445330 - 30044, 854445330 + 31993, stringKey), t.message ?: decryptString(-854445330 - 30024, -854445330 - 16993, stringKey)), NotificationType.WARNING)
                    logger.warn(decryptString(-854445330 - 30043, 854445330 + 19648, stringKey), t)
                    return@set RdTask.fromResult(FailureSignRequestResult())
                }
            }
            RdTask.fromResult(FailureSignRequestResult())
        }
    }

    /**
     * Asks the platform SSH service for an agent connector. The pair's first element is wrapped in
     * an AgentProxy, and the second is only written to the trace. With no connector, the user gets
     * an information notification and the caller receives null. Exceptions thrown here are caught
     * by createConnectionFromParams.
     */
    private fun getSshAgentConnection(): SshAgentConnection? {
        val stringKey = 61728221132234L.toInt()
        val agentConnector = SshConnectionService.instance.agentProxyConnectorFactory.get()
        if (agentConnector != null) {
            logger.let { if (it.isTraceEnabled) { it.trace(decryptString(951174990 - 45543, 951174990 - 24674, stringKey) + agentConnector.second) } }
            return SshAgentConnectionOverProxy(AgentProxy(agentConnector.first))
        }
        logger.let { if (it.isDebugEnabled) { it.debug(decryptString(951174990 - 45546, -951174990 - -30845, stringKey)) } }
        notify(PlatformFrontendSplitBundle.message(decryptString(951174990 - 45545, 951174990 - 21850, stringKey)), NotificationType.INFORMATION)
        return null
    }

    /**
     * Checks run in this order: forwarding disabled gives null; valid stored params give a
     * connection without asking; otherwise the dialog decides. operationComment appears only in
     * the debug message for a declined dialog.
     */
    private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
        val stringKey = 69009738181409L.toInt()
        val sshForwardingSettings = SshAgentForwardingSettings.getInstance()
        if (!sshForwardingSettings.forwardingEnabled) {
            logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-1796314350 - 8072, -1796314350 - 23438, stringKey)) } }
            return null
        }

        // The outcome of this check is only traced; the method continues the same way in both
        // cases.
        if (Y.A.h().h() == null) {
            logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-1796314350 - 8077, 1796314350 + 1040, stringKey)) } }
        }
        // Either the state left by the last accepted dialog or a fresh default. The dialog edits
        // this same object, and it is stored back only on OK.
        val state = sshForwardingSettings.lastDialogAuthState ?: AuthDialogState()
        val params = sshForwardingSettings.connectionParams
        // Stored params skip the dialog only while they still validate; for SpecifiedKey, that
        // means the key file must still exist.
        if (params != null && isConnectionParametersValid(params)) {
            logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-1796314350 - 8078, -1796314350 - 5565, stringKey) + params) } }
            return createConnectionFromParams(params)
        }

        // Captured by the lambda below. invokeAndWait returns only after the lambda has run on the
        // UI thread, so the value read afterwards is final.
        var dialogAccepted = false
        logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-1796314350 - 8075, -1796314350 - 14373, stringKey)) } }
        application.invokeAndWait {
            val dialog = SshAuthRequestDialog(coroutineScope, state, requesterProcess)
            // Only exit code 0 counts as acceptance; every other close of the dialog is treated as
            // a refusal.
            dialogAccepted = dialog.show() == 0
            if (dialogAccepted) {
                dialog.applyChangesToState()
            }
        }

        // applyChangesToState sense only when user precess "OK"
        if (dialogAccepted) {
            // Saved for both access types, so the next dialog opens with the choices made here.
            sshForwardingSettings.lastDialogAuthState = state
            // AllowForSession records the params for the session through setCurrentSessionParams.
            // AllowForThisRequest records nothing beyond lastDialogAuthState and is only traced.
            when(state.accessType) {
                ProvideAccessType.AllowForSession -> sshForwardingSettings.setCurrentSessionParams(state.connectionParams)
                ProvideAccessType.AllowForThisRequest -> logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-1796314350 - 8081, -1796314350 - 1057, stringKey)) } }
            }
            // Params chosen in the dialog are not passed through isConnectionParametersValid; any
            // problem surfaces as an exception handled inside createConnectionFromParams.
            return createConnectionFromParams(state.connectionParams)
        } else {
            logger.let { if (it.isDebugEnabled) { it.debug("$operationComment${decryptString(-1796314350 - 8076, -1796314350 - 3469, stringKey)}") } }
            return null
        }
    }

    /**
     * The when is used as an expression without an else branch, so it must cover every
     * ForwardingType. Each branch turns any Throwable into a warn log, an information notification
     * and a null result.
     */
    private fun createConnectionFromParams(state: ConnectionParams): SshAgentConnection? {
        val stringKey = 62045758121317L.toInt()
        return when (state.forwardingType) {
            ForwardingType.LocalAgent -> {
                try {
                    // Returns null without throwing when the platform offers no connector; the
                    // catch covers exceptions thrown while obtaining it.
                    getSshAgentConnection()
                } catch (t: Throwable) {
                    logger.warn(decryptString(660592800 - 53980, -660592800 - -42467, stringKey), t)
                    notify(PlatformFrontendSplitBundle.message(decryptString(660592800 - 53977, -660592800 - -30794, stringKey), t.message ?: decryptString(660592800 - 53978, -660592800 - -29844, stringKey)), NotificationType.INFORMATION)
                    null
                }
            }

            ForwardingType.SpecifiedKey -> {
                try {
                    // Clearing first leaves the shared connector holding only the key from these
                    // params, not keys added by earlier requests.
                    getIsolatedAgentConnector.clearKeys()
                    // Loads the key from resolvedKeyPath; any exception during loading lands in
                    // the catch below.
                    getIsolatedAgentConnector.addSshKey(File(state.resolvedKeyPath))
                    // Each call wraps the same isolated connector instance in a new AgentProxy.
                    SshAgentConnectionOverProxy(AgentProxy(getIsolatedAgentConnector))
                }
                catch (t: Throwable) {
                    logger.warn(decryptString(660592800 - 53959, -660592800 - -35631, stringKey), t)
                    notify(
                        PlatformFrontendSplitBundle.message(
                            decryptString(660592800 - 53960, 660592800 - 26903, stringKey),
                            t.message ?: decryptString(660592800 - 53957, 660592800 - 36784, stringKey)
                        ), NotificationType.INFORMATION
                    )
                    null
                }
            }
        }
    }

    /**
     * Builds a notification with a group id and a bundle title. Passing null to notify means it is
     * not tied to any project.
     */
    private fun notify(@NlsContexts.NotificationContent message: String, notificationType: NotificationType) {
        val stringKey = 23997097391868L.toInt()
        val notification = Notification(decryptString(1115143560 - 26437, 1115143560 - 41720, stringKey),
                                        PlatformFrontendSplitBundle.message(decryptString(1115143560 - 26436, 1115143560 - 34872, stringKey)),
                                        message,
                                        notificationType)
        notification.notify(null)
    }

    /**
     * Only SpecifiedKey params are checked, so LocalAgent params always pass. The key path is
     * filePath unless it is blank; nullize(true) turns a whitespace-only value into null, and
     * autodetectedKeyPath is used instead. For example, filePath "   " with a null
     * autodetectedKeyPath fails at the blank check. A non-blank path to a file that does not exist
     * fails at the existence check.
     */
    private fun isConnectionParametersValid(state: ConnectionParams): Boolean {
        val stringKey = 134784025923421L.toInt()
        logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-637786620 - -51680, 637786620 - 38929, stringKey) + state) } }

        if (state.forwardingType == ForwardingType.SpecifiedKey) {
            val keyPath = state.filePath.nullize(true) ?: state.autodetectedKeyPath
            if (keyPath.isNullOrBlank()) {
                logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-637786620 - -51683, 637786620 - 46801, stringKey) + state) } }
                return false
            }
            if (Path.of(keyPath).notExists()) {
                logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-637786620 - -51685, 637786620 - 44258, stringKey) + keyPath) } }
                return false
            }
        }

        logger.let { if (it.isTraceEnabled) { it.trace(decryptString(-637786620 - -51684, -637786620 - -43572, stringKey)) } }
        return true
    }

    /**
     * Field order matters: encryptedStrings and decryptedStrings are initialised first because the
     * two decoded fields below call decryptString while the companion is being initialised.
     */
    companion object {
        private val encryptedStrings: Array<String?> = loadStringTable()
        /**
         * A cache with one entry per table slot, filled on first use by decryptString; its size
         * matches the 43 entries of the encoded table.
         */
        private val decryptedStrings = arrayOfNulls<String>(43)
        private val notificationGroupId: String = decryptString(-1614030816, 1614021358, 69688525306021L.toInt())
        private val unknownError: String = decryptString(-1614030813, 1614033527, 69688525306021L.toInt())
        private val logger: Logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

        // Builds the encoded string table from two packed sources, each split into length-prefixed chunks
        private fun loadStringTable(): Array<String?> {
            // The table holds 43 entries; any slot decryptString computes has to fall inside this
            // range.
            val strings = arrayOfNulls<String>(43)
            var count = 0
            // The second source is written starting at the index returned by the first, so its
            // entries follow on without gaps.
            count = unpackChunks("", 45, strings, count)
            unpackChunks("", 90, strings, count)
            return strings
        }

        /**
         * Splits packed into chunks and writes each decoded chunk to target, starting at start; it
         * returns the next free index. The first chunk is 14 characters long, and every later
         * length is the code of the single character that follows the previous chunk. For example,
         * with pos at -1, the first chunk spans [0, 14) and pos becomes 14. If the string
         * continues, chunkLength is taken from packed[14], and the next chunk starts at 15 after
         * the increment at the top of the loop.
         */
        private fun unpackChunks(packed: String, chunkKey: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var chunkLength = 14
            var pos = -1
            while (true) {
                pos++
                val chars = packed.substring(pos, pos + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every 7 characters, so index 7 uses the same mask as index
                    // 0.
                    val mask = when (index % 7) {
                        0 -> 39
                        1 -> 5
                        2 -> 72
                        3 -> 94
                        4 -> 102
                        5 -> 102
                        else -> 113
                    }
                    // Each character is XORed with chunkKey combined with the positional mask. For
                    // example, chunkKey 45 at index 0 gives 45 xor 39 = 10.
                    chars[index] = (chars[index].code xor (chunkKey xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Interned so that repeated equal entries share one String instance.
                target[count++] = String(chars).intern()
                pos += chunkLength
                if (pos >= packed.length) {
                    return count
                }
                chunkLength = packed[pos].code
            }
        }

        // Decodes one entry of the string table and caches the result
        private fun decryptString(slotCode: Int, keyCode: Int, methodKey: Int): String {
            // Only the low 16 bits of the combined codes form the slot. A result whose low 16 bits
            // are 0x0005, for example, selects slot 5, which must be below 43.
            val slot = (slotCode xor methodKey xor 0x60ac) and 0xffff
            // Each slot is decoded at most once when calls are sequential; later calls return the
            // cached string.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The shift is selected by the low byte of the still-encoded first character, read
                // before the loop below overwrites it; the else branch covers value 255.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 90
                    1 -> 213
                    2 -> 179
                    3 -> 251
                    4 -> 14
                    5 -> 21
                    6 -> 119
                    7 -> 159
                    8 -> 231
                    9 -> 176
                    10 -> 219
                    11 -> 178
                    12 -> 163
                    13 -> 97
                    14 -> 238
                    15 -> 234
                    16 -> 171
                    17 -> 22
                    18 -> 250
                    19 -> 122
                    20 -> 216
                    21 -> 217
                    22 -> 161
                    23 -> 206
                    24 -> 69
                    25 -> 10
                    26 -> 184
                    27 -> 107
                    28 -> 30
                    29 -> 86
                    30 -> 72
                    31 -> 164
                    32 -> 45
                    33 -> 135
                    34 -> 112
                    35 -> 224
                    36 -> 129
                    37 -> 212
                    38 -> 189
                    39 -> 39
                    40 -> 162
                    41 -> 64
                    42 -> 118
                    43 -> 38
                    44 -> 35
                    45 -> 84
                    46 -> 183
                    47 -> 49
                    48 -> 190
                    49 -> 36
                    50 -> 153
                    51 -> 165
                    52 -> 81
                    53 -> 6
                    54 -> 83
                    55 -> 78
                    56 -> 235
                    57 -> 73
                    58 -> 99
                    59 -> 115
                    60 -> 55
                    61 -> 249
                    62 -> 211
                    63 -> 31
                    64 -> 222
                    65 -> 110
                    66 -> 150
                    67 -> 158
                    68 -> 198
                    69 -> 186
                    70 -> 141
                    71 -> 146
                    72 -> 148
                    73 -> 237
                    74 -> 82
                    75 -> 242
                    76 -> 28
                    77 -> 2
                    78 -> 42
                    79 -> 177
                    80 -> 192
                    81 -> 7
                    82 -> 8
                    83 -> 180
                    84 -> 207
                    85 -> 226
                    86 -> 95
                    87 -> 89
                    88 -> 252
                    89 -> 197
                    90 -> 3
                    91 -> 43
                    92 -> 67
                    93 -> 221
                    94 -> 108
                    95 -> 195
                    96 -> 117
                    97 -> 88
                    98 -> 152
                    99 -> 208
                    100 -> 194
                    101 -> 12
                    102 -> 125
                    103 -> 157
                    104 -> 52
                    105 -> 139
                    106 -> 13
                    107 -> 147
                    108 -> 15
                    109 -> 239
                    110 -> 175
                    111 -> 187
                    112 -> 1
                    113 -> 41
                    114 -> 58
                    115 -> 134
                    116 -> 123
                    117 -> 61
                    118 -> 17
                    119 -> 32
                    120 -> 57
                    121 -> 137
                    122 -> 66
                    123 -> 209
                    124 -> 229
                    125 -> 253
                    126 -> 51
                    127 -> 196
                    128 -> 185
                    129 -> 47
                    130 -> 91
                    131 -> 254
                    132 -> 225
                    133 -> 138
                    134 -> 93
                    135 -> 130
                    136 -> 16
                    137 -> 142
                    138 -> 131
                    139 -> 77
                    140 -> 174
                    141 -> 25
                    142 -> 37
                    143 -> 27
                    144 -> 241
                    145 -> 167
                    146 -> 144
                    147 -> 102
                    148 -> 232
                    149 -> 76
                    150 -> 255
                    151 -> 203
                    152 -> 244
                    153 -> 145
                    154 -> 80
                    155 -> 33
                    156 -> 116
                    157 -> 105
                    158 -> 140
                    159 -> 191
                    160 -> 233
                    161 -> 121
                    162 -> 126
                    163 -> 156
                    164 -> 214
                    165 -> 199
                    166 -> 26
                    167 -> 120
                    168 -> 50
                    169 -> 85
                    170 -> 223
                    171 -> 101
                    172 -> 210
                    173 -> 202
                    174 -> 104
                    175 -> 169
                    176 -> 132
                    177 -> 205
                    178 -> 34
                    179 -> 59
                    180 -> 4
                    181 -> 201
                    182 -> 248
                    183 -> 19
                    184 -> 5
                    185 -> 228
                    186 -> 181
                    187 -> 220
                    188 -> 94
                    189 -> 245
                    190 -> 100
                    191 -> 68
                    192 -> 44
                    193 -> 74
                    194 -> 56
                    195 -> 9
                    196 -> 143
                    197 -> 155
                    198 -> 87
                    199 -> 188
                    200 -> 247
                    201 -> 124
                    202 -> 200
                    203 -> 98
                    204 -> 127
                    205 -> 103
                    206 -> 240
                    207 -> 92
                    208 -> 60
                    209 -> 170
                    210 -> 172
                    211 -> 243
                    212 -> 70
                    213 -> 0
                    214 -> 133
                    215 -> 48
                    216 -> 149
                    217 -> 246
                    218 -> 227
                    219 -> 62
                    220 -> 54
                    221 -> 11
                    222 -> 79
                    223 -> 23
                    224 -> 113
                    225 -> 96
                    226 -> 18
                    227 -> 230
                    228 -> 204
                    229 -> 173
                    230 -> 160
                    231 -> 40
                    232 -> 166
                    233 -> 24
                    234 -> 154
                    235 -> 128
                    236 -> 193
                    237 -> 63
                    238 -> 215
                    239 -> 46
                    240 -> 53
                    241 -> 106
                    242 -> 182
                    243 -> 151
                    244 -> 109
                    245 -> 20
                    246 -> 218
                    247 -> 236
                    248 -> 71
                    249 -> 136
                    250 -> 114
                    251 -> 168
                    252 -> 111
                    253 -> 75
                    254 -> 65
                    else -> 29
                }
                // The low byte of the mixed key seeds the even positions and the next byte seeds
                // the odd positions. Both have the shift subtracted modulo 256; for example, low
                // byte 16 with shift 90 gives 16 - 90 = -74, and adding 256 gives 182.
                val mixed = keyCode xor methodKey
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // After each character is decoded, its parity's key is rotated right by 3 within 8
                // bits and XORed with the decoded character. Each key therefore depends on all
                // earlier characters of the same parity. For example, key 1 rotates to 32 before
                // that XOR.
                for (pos in chars.indices) {
                    if (pos % 2 == 0) {
                        chars[pos] = (chars[pos].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
                    } else {
                        chars[pos] = (chars[pos].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
                    }
                }
                // Stored interned, so every caller receives the same instance for a slot.
                decryptedStrings[slot] = String(chars).intern()
            }
            // The slot is non-null here because the branch above fills it whenever it was empty.
            return decryptedStrings[slot]!!
        }
    }
}
