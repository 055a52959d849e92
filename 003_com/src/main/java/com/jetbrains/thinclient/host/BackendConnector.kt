/*
 * Connects a frontend to this backend for the duration of a coroutine. runSession checks the
 * handshake and either runs the action directly or opens a full session bound to a lifetime. The
 * full path resolves a product descriptor and a session registry through Methods returned by w.d,
 * then builds one entry per backend plugin. It registers a factory with the registry that builds
 * the host session and links its license and licensing-facade callbacks to the rd protocol model.
 * Terminating the lifetime undoes the registration. Debug messages come from a string table that
 * is decrypted lazily and cached per index.
 */
package com.jetbrains.thinclient.host

import com.intellij.ide.A.F.h
import com.intellij.ide.A.K
import com.intellij.ide.A.x.hI
import com.intellij.ide.A.x.hU
import com.intellij.ide.A.x.hr
import com.intellij.ide.A.x.hy
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.A.H
import com.intellij.platform.split.connection.A.i
import com.intellij.platform.split.connection.A.p
import com.intellij.platform.split.connection.A.s
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.w
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.host.errors.UnsupportedProductException
import com.jetbrains.thinclient.host.security.CertificateExtensions
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.X509Certificate
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext

object BackendConnector {

    // Per-position masks used to unpack the encrypted string table
    private val STRING_MASK = intArrayOf(116, 115, 97, 4, 2, 112, 122)

    // Substitution table deriving the initial keys of an encrypted string from its first character
    private val DECRYPTION_SHIFTS = intArrayOf(
        13, 153, 69, 127, 128, 158, 126, 176, 157, 45, 143, 193, 199, 152, 55, 216,
        220, 227, 163, 183, 161, 131, 30, 218, 0, 62, 254, 172, 32, 226, 233, 44,
        235, 224, 23, 94, 100, 156, 180, 142, 190, 5, 26, 215, 9, 96, 211, 113,
        111, 116, 249, 248, 169, 104, 27, 210, 109, 71, 18, 196, 122, 135, 237, 137,
        52, 95, 223, 125, 124, 93, 186, 159, 84, 108, 195, 154, 2, 231, 31, 21,
        43, 134, 115, 29, 33, 66, 90, 255, 117, 22, 48, 121, 148, 133, 12, 38,
        72, 151, 92, 19, 83, 234, 56, 67, 59, 141, 178, 106, 118, 14, 78, 61,
        242, 98, 101, 89, 144, 54, 217, 4, 105, 97, 240, 174, 63, 177, 80, 170,
        82, 197, 51, 103, 166, 20, 7, 77, 130, 28, 184, 207, 75, 238, 25, 34,
        221, 145, 15, 251, 47, 35, 214, 202, 119, 138, 76, 168, 39, 49, 1, 222,
        192, 198, 53, 36, 57, 209, 213, 250, 46, 68, 91, 136, 228, 70, 241, 175,
        219, 81, 194, 110, 86, 37, 187, 229, 230, 160, 64, 236, 189, 17, 246, 65,
        3, 6, 243, 114, 132, 42, 79, 88, 146, 123, 40, 99, 173, 204, 191, 162,
        85, 244, 41, 11, 225, 205, 155, 112, 200, 201, 208, 50, 120, 87, 203, 188,
        10, 206, 8, 140, 139, 24, 73, 129, 60, 147, 252, 181, 171, 165, 149, 102,
        245, 58, 239, 150, 185, 74, 164, 212, 182, 107, 179, 247, 232, 253, 167, 16
    )

    /**
     * Built when the object is initialized. Kotlin initializes object properties in declaration
     * order, so STRING_MASK must stay declared above this line.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache slots for decryptString, the same size as the table that unpackStrings fills. Each
     * slot stays null until its first lookup.
     */
    private val decryptedStrings = arrayOfNulls<String>(12)

    /**
     * Never returns normally. Both branches suspend until the calling coroutine is cancelled, and
     * only the branch taken when handshake.A() is true sets up and tears down session state.
     */
    suspend fun <T> runSession(connection: ClientConnection, action: suspend CoroutineScope.() -> T): Nothing {
        if (connection.handshake.A()) {
            runSessionLifetime(connection, action)
        } else {
            coroutineScope {
                action()
                awaitCancellation()
            }
        }
    }

    private suspend fun <T> runSessionLifetime(
        connection: ClientConnection,
        action: suspend CoroutineScope.() -> T
    ): Nothing {
        // The per-method seed goes to w.d along with each selector. The xor-derived keys are
        // passed as leading call arguments.
        val seed = 129896832751046L
        val descriptorKey = seed xor 0x60fc6978b8bcL
        val registryKey = seed xor 0x1fa7e1b3ff9aL

        val handshake = connection.handshake
        val productInfo = connection.productInfo

        val descriptorArguments = w.a(descriptorKey, productInfo.A())
        // A static method, invoked with a null target. A null result means the product is not
        // supported, and the connection fails with UnsupportedProductException before any session
        // state is created.
        val platformProductDescriptor = w.d(-3349141361881143530L, seed)
            .invokeUnwrapped(null, descriptorArguments) as K?
            ?: throw UnsupportedProductException(productInfo)

        val protocol = connection.protocol
        // Built before the session opens, so the session factory in openSession captures this
        // finished list.
        val backendPlugins = createBackendPlugins(protocol, productInfo)

        val registryArguments = w.a(registryKey)
        val sessionRegistry = w.d(-3316328532191772147L, seed).invokeUnwrapped(null, registryArguments) as hr
        val frontendSessionId = connection.handshake.x()
        @Suppress("UNCHECKED_CAST")
        val key = w.c(-3316243108195242581L, seed).get(null) as Key<String>

        // Terminated in the finally block, which runs the bracket's cleanup on normal exit,
        // failure and cancellation alike.
        val frontendSessionLifetimeDefinition = LifetimeDefinition()
        try {
            val lifetime = frontendSessionLifetimeDefinition.lifetime
            // Opens the session now and schedules clearUserData for when the lifetime terminates.
            // If openSession throws, the exception propagates.
            val session = lifetime.bracketOrThrow(
                {
                    openSession(
                        key, connection, sessionRegistry, handshake, protocol,
                        productInfo, platformProductDescriptor, backendPlugins
                    )
                },
                { clearUserData(sessionRegistry, frontendSessionId, key) }
            )
            // The action runs under the caller's own context, including its dispatcher, inside a
            // switch to Dispatchers.IO.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                withContext(callerContext) { action() }
            }
            // Keeps the session open until the coroutine is cancelled; cancellation then reaches
            // the finally block.
            awaitCancellation()
        } finally {
            frontendSessionLifetimeDefinition.terminate()
        }
    }

    /**
     * Returns an hI when productInfo.h() is true and some product's code equals the value from the
     * reflective call. Otherwise it returns an hy. flsUrl is the certificate extension value read
     * in openSession.
     */
    private fun createHostSession(
        protocol: IProtocol,
        productInfo: s,
        platformProductDescriptor: K,
        backendPlugins: List<h>,
        flsUrl: String
    ): hU {
        val seed = 53018093605623L
        val productKey = seed xor 0x35a57768b1cfL
        val bundledKey = seed xor 0x7e59f719f9f6L
        val standaloneKey = seed xor 0x3bd9dfa268aeL

        // Both callbacks are handed on as untyped lambdas, so the wrappers below cast their
        // arguments back to Project, Boolean and LicensingFacade.
        val onLicenseCheck: (Project, Boolean) -> Unit = { project, valid ->
            disconnectIfNeeded(protocol, project, valid)
        }
        val onLicensingFacade: (Project, LicensingFacade) -> Unit = { project, facade ->
            setLicensingFacade(protocol, project, facade)
        }
        val configDir: File = PathManager.getOriginalConfigDir().toFile()
        // An already completed future, so consumers get the default project without waiting.
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)

        if (productInfo.h()) {
            // firstOrNull stops at the first product whose code matches. The holder and the method
            // call are resolved again for each product checked.
            val matchingProduct = productInfo.A().firstOrNull { product: p ->
                val productCode = product.Y()
                val holder = w.c(-2975230983524122559L, seed).get(null)
                val arguments = w.a(productKey)
                val currentCode = w.d(-3205591524036811086L, seed).invokeUnwrapped(holder, arguments) as String?
                productCode == currentCode
            }
            if (matchingProduct != null) {
                return hI(
                    platformProductDescriptor, bundledKey,
                    productInfo.x(), productInfo.y(), backendPlugins, flsUrl,
                    defaultProject,
                    { project, valid -> onLicenseCheck(project as Project, valid as Boolean) },
                    { project, facade -> onLicensingFacade(project as Project, facade as LicensingFacade) },
                    configDir
                )
            }
        }
        // Also reached when productInfo.h() is true but no product matched, so h() alone does not
        // select the session type.
        return hy(
            platformProductDescriptor, productInfo.h(),
            productInfo.A(), productInfo.y(), standaloneKey, productInfo.W(), backendPlugins, flsUrl,
            defaultProject,
            { project, valid -> onLicenseCheck(project as Project, valid as Boolean) },
            { project, facade -> onLicensingFacade(project as Project, facade as LicensingFacade) },
            configDir
        )
    }

    private fun createBackendPlugins(protocol: IProtocol, productInfo: s): List<h> {
        val seed = 73254828986910L
        // Creates one entry per element of productInfo.A(), in the same order.
        val plugins = productInfo.A().map { plugin: p ->
            LOG.debug {
                decryptString(
                    133167120 + (-10028).toChar().code,
                    133167120 + (-6276).toChar().code,
                    seed.toInt()
                ) + plugin.x() + ""
            }
            val pluginId = PluginId.getId(plugin.F())
            val arguments = w.a(
                plugin.x(),
                pluginId,
                plugin.Y(),
                plugin.h(),
                plugin.G(),
                plugin.h(),
                Producer { isPluginEnabled(protocol, pluginId) }
            )
            // A static factory, invoked with a null target, that turns the argument array into an
            // h.
            w.d(6223134540743008762L, seed).invokeUnwrapped(null, arguments) as h
        }
        LOG.debug {
            decryptString(
                133167120 + (-10027).toChar().code,
                133167120 + (-11440).toChar().code,
                seed.toInt()
            ) + plugins.size
        }
        return plugins
    }

    private fun openSession(
        key: Key<String>,
        connection: ClientConnection,
        sessionRegistry: hr,
        handshake: H,
        protocol: IProtocol,
        productInfo: s,
        platformProductDescriptor: K,
        backendPlugins: List<h>
    ): hU {
        val seed = 86711749609692L
        val mixedKey = seed xor 0x15dd1f03b0b8L
        // Splits the 64-bit key into its top byte and its lower 56 bits. For 0x1122334455667788
        // the prefix is 0x11, and shl 8 followed by ushr 8 clears the top byte, leaving
        // 0x22334455667788.
        val keyPrefix = (mixedKey ushr 56).toInt()
        val keySuffix = mixedKey shl 8 ushr 8

        LOG.debug {
            decryptString(
                -654956790 - -(-7402).toChar().code,
                -654956790 - -(-6255).toChar().code,
                seed.toInt()
            )
        }
        // Set before the registry call, so the handshake id is already present while the registry
        // runs the factory. clearUserData removes it.
        application.putUserData(key, connection.handshake.x())

        val handshakeId = handshake.x()
        // Ignores its String argument. The flsUrl comes from the connection certificate's
        // extension under the OID string produced reflectively from i.Y.A().
        val sessionFactory: (String) -> hU = { _ ->
            val factorySeed = 51923983958222L
            val certificate: X509Certificate = connection.certificate
            val identifier: ASN1ObjectIdentifier = i.Y.A()
            val identifierArguments = w.d()
            val oid = w.d(-8895191099965652252L, factorySeed).invokeUnwrapped(identifier, identifierArguments) as String
            createHostSession(
                protocol, productInfo, platformProductDescriptor, backendPlugins,
                CertificateExtensions.readValue(certificate, oid)
            )
        }
        val arguments = w.a(
            keyPrefix.toByte(),
            handshakeId,
            keySuffix,
            Function<Any, hU> { sessionFactory(it as String) }
        )
        // Invoked on the registry instance. Its result is the session that runSessionLifetime
        // brackets.
        return w.d(-8313690506209126291L, seed).invokeUnwrapped(sessionRegistry, arguments) as hU
    }

    /**
     * The parameter named session receives the registry from runSessionLifetime. The registry call
     * runs first, then the application user data is removed.
     */
    private fun clearUserData(
        session: hr,
        frontendSessionId: String,
        key: Key<String>
    ) {
        val seed = 12514184563826L
        val arguments = w.a(seed xor 0x30da54e84032L, frontendSessionId)
        w.d(-8631691155873037345L, seed).invokeUnwrapped(session, arguments)
        application.removeUserData(key)
    }

    private fun disconnectIfNeeded(
        protocol: IProtocol,
        project: Project,
        validHandshake: Boolean
    ) {
        // Short-circuits: an invalid handshake disconnects without asking the frontend. Otherwise
        // the current thread blocks until checkLicense answers, and a false answer also forces a
        // disconnect.
        if (!validHandshake || !runBlockingCancellable {
                protocol.codeWithMeUnattendedHostControlModel.checkLicense.startSuspending(Unit)
            }) {
            DisconnectHelper.forceDisconnect()
        }
    }

    private fun setLicensingFacade(
        protocol: IProtocol,
        project: Project,
        facade: LicensingFacade
    ) {
        val seed = 108622442040321L
        val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val arguments = w.d()
        // A no-argument method invoked on the facade, whose String result is published through the
        // rd property.
        val json = w.d(-8627473541560564269L, seed).invokeUnwrapped(facade, arguments) as String
        licensingFacadeJson.set(json)
    }

    private fun isPluginEnabled(
        protocol: IProtocol,
        id: PluginId
    ): Boolean {
        // Blocks the calling thread until the frontend replies. runBlockingCancellable ends the
        // wait if the surrounding job is cancelled.
        return runBlockingCancellable {
            protocol.codeWithMeUnattendedHostControlModel.rdPluginStatus.requestIsEnabled.startSuspending(id)
        }
    }

    // Calls a reflectively resolved method and rethrows the exception raised by the method itself
    private fun Method.invokeUnwrapped(target: Any?, arguments: Array<out Any?>): Any? {
        try {
            return invoke(target, *arguments)
        } catch (e: InvocationTargetException) {
            // Callers then see the exception the invoked method raised, not the reflection
            // wrapper.
            throw e.targetException
        }
    }

    // Splits the packed blocks into the encrypted string table; each segment is preceded by its length
    private fun unpackStrings(): Array<String?> {
        val strings = arrayOfNulls<String>(12)
        var count = 0
        // Each block carries its own xor key and the length of its first segment. The length of
        // each later segment is read from the character that follows the previous segment.
        for ((packed, key, firstLength) in listOf(Triple("", 71, 47), Triple("", 44, 11))) {
            var length = firstLength
            var index = -1
            while (true) {
                // Steps over the length character. Starting at -1 makes the first segment begin at
                // 0.
                index++
                val chars = packed.substring(index, index + length).toCharArray()
                for (position in chars.indices) {
                    // The mask cycles every 7 characters, and the position restarts at 0 for each
                    // segment.
                    chars[position] = (chars[position].code xor (key xor STRING_MASK[position % 7])).toChar()
                }
                // count runs on across both blocks, so together they must yield at most 12
                // segments.
                strings[count++] = String(chars).intern()
                index += length
                if (index >= packed.length) break
                length = packed[index].code
            }
        }
        return strings
    }

    // Decrypts and caches an entry of the string table selected by the given keys
    private fun decryptString(first: Int, second: Int, seed: Int): String {
        // Only the low 16 bits of the xor are kept. The result must fall within 0..11 for both
        // arrays.
        val index = (first xor seed xor 0xffff82f8.toInt()) and 0xffff
        if (decryptedStrings[index] == null) {
            val chars = encryptedStrings[index]!!.toCharArray()
            // The table has 256 entries, so masking the first character to its low byte always
            // yields a valid index.
            val shift = DECRYPTION_SHIFTS[chars[0].code and 0xff]
            val mixed = second xor seed
            // The even-position key comes from the low byte of mixed and the odd-position key from
            // the next byte. Each is reduced by shift and wrapped back into 0..255; for example, a
            // low byte of 10 with shift 13 gives -3 + 256 = 253.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // Rotates the key right by 3 within 8 bits and mixes in the character just
                    // decrypted. Each key therefore depends on the earlier output in its own lane,
                    // so characters must be processed in order.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Later calls with the same index return this cached string without decrypting again.
            decryptedStrings[index] = String(chars).intern()
        }
        return decryptedStrings[index]!!
    }

    /**
     * Declared last, so it is initialized after the string table. Only functions called after
     * initialization use it.
     */
    private val LOG = Logger.getInstance(BackendConnector::class.java)

}
