/*
 * Reports a guest's connection and disconnection for one client project session, both to a
 * notification handler taken from the join link data and to the lifecycle usage statistics
 * collector. connect() stores the connection, its transport, the session id and the handler in
 * fields. It then launches an IO coroutine that stamps the start time, logs the connect statistic
 * and notifies the handler. reportConnectionDuration() later reads those same fields, so connect()
 * must run first; it measures elapsed time and hands the disconnect work to a background child
 * coroutine. The notification and statistics steps catch Throwable and log a warning instead of
 * rethrowing. Log messages come from an encoded table that the companion object decodes on first
 * use and caches.
 */
package com.intellij.cwm.guest.session

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.host.notifications.GuestNotificationHandler
import com.intellij.cwm.host.notifications.clientMoniker
import com.intellij.cwm.host.session.HostSessionService
import com.intellij.cwm.host.session.joinlink.NotifyingJoinLinkData
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.impl.ClientConnection
import com.intellij.platform.split.connection.impl.ConnectedState
import com.intellij.platform.split.connection.impl.client.ConnectionIdentity
import com.intellij.platform.split.connection.impl.client.IdentifiedConnection
import com.intellij.platform.split.connection.impl.transport.core.ConnectionTransport
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.users.RemoteUser
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connections.ServerConnectionHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The session and scope come from the creator, and every coroutine started here runs in that
 * scope.
 */
class GuestConnectionService(private val clientSession: ClientProjectSession,
                             private val scope: CoroutineScope) : LifetimedService() {
  /**
   * Set by connect(); reportConnectionDuration and onClientDisconnected read it, so both depend on
   * connect() having run.
   */
  private var connection: ClientConnection? = null
  /**
   * Public and assigned in connect(); logGuestConnected and onClientDisconnected use this stored
   * value instead of querying the connection again.
   */
  var transport: ConnectionTransport? = null
  /**
   * Captured once in connect(), so the disconnect statistic uses the session id seen at connect
   * time even if the join link manager's value changes later.
   */
  private var currentSessionId: String? = null

  /**
   * Stays null when the join link data is not NotifyingJoinLinkData or yields no handler; both
   * notify methods then skip the handler call.
   */
  private var guestHandler: GuestNotificationHandler? = null

  /**
   * Set at construction, then overwritten inside the coroutine launched by connect(), so the
   * measured duration starts when that coroutine runs.
   */
  private var connectionStartTime: Long = System.currentTimeMillis()

  fun connect() {
    val hostRpc = HostSessionService.getInstance(clientSession.project).connectionHost()

    val connectionManager = (hostRpc as ServerConnectionHost).guestConnections().forClient(clientSession.clientId)

    val backendJoinLinkManager = BackendJoinLinkManager.getInstance(clientSession.project)
    currentSessionId = backendJoinLinkManager.currentSessionId
    connection = connectionManager.session().connection()
    transport = connection?.transport()

    guestHandler = (backendJoinLinkManager.joinLinkData as? NotifyingJoinLinkData)?.notificationProvider()?.notificationHandler()
    // The missing-handler error is suppressed when running from sources or inside an integration
    // test.
    if (guestHandler == null && !PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
      LOG.error(decodeString(264980515, 264969730, 109397376972524L.toInt()))
    }

    // Runs on Dispatchers.IO so connect() returns without waiting; transport is already assigned
    // above, and logGuestConnected relies on that.
    scope.launch(Dispatchers.IO) {
      connectionStartTime = System.currentTimeMillis()
      logGuestConnected()
      onClientConnected(hostRpc as ServerConnectionHost)
    }
  }

  /**
   * Duration is the current time minus connectionStartTime: a start at 1,000,000 ms and a call at
   * 1,150,000 ms give 150,000 ms, which logGuestDisconnected turns into 2 minutes.
   */
  fun reportConnectionDuration() {
    val hostRpc = HostSessionService.getInstance(clientSession.project).connectionHost()

    val connectionDuration = System.currentTimeMillis() - connectionStartTime

    // Picks one of two decoded strings by whether the connection state is ConnectedState at call
    // time; the result goes on as the disconnect reason.
    val transportName = when (connection!!.state().value) {
      is ConnectedState -> decodeString(-685913354, 685903847, 107725683799096L.toInt())
      else -> decodeString(-685913359, -685914603, 107725683799096L.toInt())
    }
    // Guest count and follow-me user are read before the coroutine is launched, so they reflect
    // the moment of this call.
    val guests = clientSession.project.service<GuestCountService>().guestCount()

    val moderator = FollowMeManager.getInstance(clientSession.project).getUser(clientSession.clientId)

    val sessionId = currentSessionId
    // Without a session id neither the notification nor the statistic is sent.
    if (sessionId == null) {
      LOG.error(decodeString(-685913360, 685910736, 107725683799096L.toInt()))
      return
    }

    // Execute using a background coroutine
    scope.launchChildBackground {
      // Notification runs before the statistic; onClientDisconnected catches every Throwable, so a
      // failure there does not stop the statistic.
      onClientDisconnected(hostRpc as ServerConnectionHost, connectionDuration, transportName)

      logGuestDisconnected(connectionDuration, guests, moderator, sessionId)
    }
  }

  /**
   * Looks the connection up again through the given host instead of using the field, and returns
   * after an error log when it has no transport.
   */
  private suspend fun onClientConnected(connectionManager: ServerConnectionHost) {
    try {
      val connection = connectionManager.guestConnections().forClient(clientSession.clientId).session().connection()

      val transport = connection.transport()
      if (transport == null) {
        LOG.error(decodeString(-788831628, 788834697, 56959067430064L.toInt()))
        return
      }

      // Moniker and subject are only available when the connection is an IdentifiedConnection
      // whose identity user is a RemoteUser; otherwise both are passed as null.
      val user = (connection as? IdentifiedConnection)?.identity()?.let {
        (it as ConnectionIdentity).user()
      } as? RemoteUser
      val userId = user?.let { clientMoniker(it) }
      val userName = user?.subject()

      // The anonymized install id comes from the host's transport info for this transport.
      val clientAnonymizedInstallId = connectionManager.transportInfo(transport).anonymizedInstallId()
      notifyConnected(transport.transportType(), clientAnonymizedInstallId, userId, userName)
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(-788831625, 788847099, 56959067430064L.toInt()) + e.message, e) // do not rethrow, it's important that exception never crashes caller
    }
  }

  /**
   * Unlike onClientConnected, this uses the transport and connection stored by connect(), so it
   * reports what was captured at connect time.
   */
  private suspend fun onClientDisconnected(connectionManager: ServerConnectionHost, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    try {
      val connectionTransport = transport
      if (connectionTransport == null) {
        LOG.error(decodeString(-1662491560, 1662504697, 94388833753747L.toInt()))
        return
      }

      val user = (connection as? IdentifiedConnection)?.identity()?.let {
        (it as ConnectionIdentity).user()
      } as? RemoteUser
      val userId = user?.let { clientMoniker(it) }
      val userName = user?.subject()

      val clientAnonymizedInstallId = connectionManager.transportInfo(connectionTransport).anonymizedInstallId()
      notifyDisconnected(connectionTransport.transportType(), clientAnonymizedInstallId, clientConnectionDurationInMillis, userId, disconnectReason,
                         userName)
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(-1662491559, 1662516338, 94388833753747L.toInt()) + e.message, e) // do not rethrow, it's important that exception never crashes caller
    }
  }

  private fun logGuestConnected() {
    // Statistics shouldn't crash the program
    try {
      // Counts the project's GUEST sessions at the moment this coroutine runs.
      val guests = ClientSessionsManager.getProjectSessions(clientSession.project, ClientKind.GUEST).size
      val permissionModel = CwmSharedPermissionManager.getInstance(clientSession.project).getClientPermissionModel(clientSession)

      // Reads the session id fresh from the join link manager; a null id or null transport throws
      // into the catch below, so no statistic is logged.
      val sessionId = BackendJoinLinkManager.getInstance(clientSession.project).currentSessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(sessionId, clientSession.clientId, guests,
                                                                                      permissionModel.toStatisticsData(),
                                                                                      transport!!.transportType(), AppMode.isRemoteDevHost())
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(293912968, -293915447, 131160005197641L.toInt()) + e.message, e)
    }
  }

  private fun logGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
    // Statistics shouldn't crash the program
    try {
      // Duration becomes whole minutes by integer division, so 119,999 ms reports 1; the client id
      // is rebuilt from the user model's clientIdValue.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(sessionId, ClientId(user.userId.clientIdValue), currentGuests,
                                                                                         (clientConnectionDurationInMillis / 1000 / 60).toInt())
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(1920690982, -1920680867, 84067315553766L.toInt()) + e.message, e)
    }
  }

  /**
   * With no handler it returns early, logging an error outside source runs and tests; otherwise
   * the handler call goes through withExponentialRetry(2.0, 3), and the transport type is sent as
   * its enum name.
   */
  private suspend fun notifyConnected(transportType: TransportType,
                                      clientAnonymizedInstallId: String,
                                      connectedClientMoniker: String?,
                                      connectedUserSubject: String?) {
    if (guestHandler == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decodeString(-1862391343, 1862388496, 93525345457938L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      guestHandler!!.onGuestConnected(
        toNotificationTransport(transportType),
        clientAnonymizedInstallId,
        connectedClientMoniker,
        connectedUserSubject
      )
    }
  }

  /**
   * Mirrors notifyConnected, but onGuestDisconnected takes duration and reason before the install
   * id, unlike this method's parameter order.
   */
  private suspend fun notifyDisconnected(transportType: TransportType,
                                         clientAnonymizedInstallId: String,
                                         clientConnectionDurationInMillis: Long,
                                         disconnectedClientMoniker: String?,
                                         disconnectReason: String,
                                         disconnectedUserSubject: String?) {
    if (guestHandler == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decodeString(-879439959, -879452186, 106123467469163L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      guestHandler!!.onGuestDisconnected(
        toNotificationTransport(transportType),
        clientConnectionDurationInMillis,
        disconnectReason,
        clientAnonymizedInstallId,
        disconnectedClientMoniker,
        disconnectedUserSubject
      )
    }
  }

  /**
   * Holds the logger, the decoding tables and the message cache, shared by every instance of the
   * service.
   */
  companion object {
    // Per-position xor pattern applied to every chunk of the encoded string blobs
    private val CHUNK_PATTERN = intArrayOf(62, 117, 55, 47, 44, 64, 36)

    // Key shift selected by the low byte of the first encoded character
    private val SHIFT_TABLE = intArrayOf(
      239, 115, 251, 132, 192, 143, 226, 236, 204, 61,
      122, 62, 71, 240, 67, 242, 134, 131, 163, 11,
      50, 30, 31, 243, 141, 47, 133, 175, 36, 237,
      188, 215, 250, 152, 150, 58, 130, 35, 76, 153,
      158, 245, 214, 126, 246, 138, 96, 101, 185, 216,
      85, 196, 157, 7, 171, 15, 217, 136, 81, 127,
      207, 219, 117, 227, 20, 75, 140, 70, 112, 77,
      6, 223, 1, 98, 200, 46, 116, 42, 22, 255,
      90, 32, 40, 123, 109, 105, 16, 155, 156, 203,
      184, 249, 106, 104, 161, 65, 182, 19, 21, 91,
      234, 220, 247, 60, 64, 48, 13, 38, 8, 201,
      213, 54, 180, 51, 10, 235, 119, 92, 114, 151,
      9, 129, 125, 221, 111, 74, 63, 187, 102, 25,
      218, 83, 154, 253, 49, 142, 41, 93, 59, 53,
      183, 174, 29, 244, 28, 78, 252, 191, 12, 159,
      231, 205, 124, 95, 170, 222, 208, 135, 121, 173,
      27, 206, 100, 197, 4, 17, 179, 0, 68, 148,
      2, 232, 144, 190, 82, 55, 33, 145, 87, 128,
      24, 110, 56, 254, 181, 238, 37, 14, 172, 225,
      228, 113, 39, 120, 52, 84, 88, 194, 241, 23,
      45, 211, 233, 248, 57, 66, 86, 169, 43, 108,
      230, 44, 79, 176, 146, 3, 73, 189, 34, 147,
      139, 193, 69, 72, 202, 107, 118, 99, 165, 210,
      212, 167, 162, 80, 229, 224, 209, 160, 5, 168,
      177, 164, 199, 198, 186, 103, 178, 149, 94, 166,
      195, 18, 26, 97, 89, 137
    )

    /**
     * Filled once by init with 17 slots that decodeString indexes.
     */
    private val encodedStrings: Array<String?>

    // Splits the two length-prefixed blobs into the encoded message table
    init {
      // Each blob is read as chunks: a chunk's characters are xored with key combined with
      // CHUNK_PATTERN at index mod 7, and the character right after a chunk gives the next chunk's
      // length. After the first blob, the loop switches to the second with its own first length
      // and key, and stops when that one is used up; slots fill in chunk order.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 14
      var key = 40
      var lastBlob = false
      var position = -1
      while (true) {
        // position starts at -1 and is incremented first, so the first chunk begins at 0 and each
        // later one begins just past its length character.
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (key xor CHUNK_PATTERN[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) {
          break
        }
        lastBlob = true
        blob = ""
        blobLength = blob.length
        chunkLength = 71
        key = 113
        position = -1
      }
      encodedStrings = strings
    }

    /**
     * Cache kept in step with encodedStrings; each slot is decoded at most once and then reused.
     */
    private val decodedStrings = arrayOfNulls<String>(17)

    private val LOG = Logger.getInstance(GuestConnectionService::class.java)

    /**
     * Sends the enum constant's name as the transport label.
     */
    private fun toNotificationTransport(transportType: TransportType): String = transportType.name

    // Decodes a message from the table on first use and caches it
    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      val slot = (id xor salt xor 0x7ecd) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The shift is picked by the first encoded character's low byte before that character is
        // overwritten in the loop.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        // Wraps into 0..255: a low byte of 10 with a shift of 30 gives -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3, then mixes in the decoded character, so each key
            // depends on all earlier decoded characters of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
