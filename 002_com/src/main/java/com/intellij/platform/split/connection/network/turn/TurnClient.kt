package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID
import java.net.DatagramPacket
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** An allocation on the TURN server; its [lifetime] ends when the allocation expires or is replaced. */
internal class TurnAllocation(val relayedAddress: TransportAddress?, lifetimeSeconds: Int, parent: Lifetime) {
  private val definition: LifetimeDefinition = parent.createNested()

  @Volatile
  private var expiresAt: Long = expiry(lifetimeSeconds)

  val lifetime: Lifetime get() = definition

  /** True once less than [REFRESH_MARGIN_MILLIS] of the allocation's lifetime is left. */
  val isRefreshRequired: Boolean
    get() = System.currentTimeMillis() >= expiresAt - REFRESH_MARGIN_MILLIS

  /** A lifetime of 0 seconds deletes the allocation. */
  fun updateLifetime(lifetimeSeconds: Int) {
    if (lifetimeSeconds <= 0) definition.terminate() else expiresAt = expiry(lifetimeSeconds)
  }

  fun terminate() = definition.terminate()

  private fun expiry(seconds: Int) = System.currentTimeMillis() + seconds * 1000L

  companion object {
    const val REFRESH_MARGIN_MILLIS = 60_000L
  }
}

/** A channel bound to a peer; a binding lasts [CHANNEL_LIFETIME_MILLIS] unless refreshed. */
internal class TurnChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
  val state = AtomicReference(ChannelState.PENDING)

  @Volatile
  private var expiresAt: Long = 0

  val isRefreshRequired: Boolean
    get() = System.currentTimeMillis() >= expiresAt - TurnAllocation.REFRESH_MARGIN_MILLIS

  fun updateChannelLifetimeFromNow() {
    expiresAt = System.currentTimeMillis() + CHANNEL_LIFETIME_MILLIS
  }

  companion object {
    const val CHANNEL_LIFETIME_MILLIS = 600_000L
  }
}

/** The client's socket towards the TURN [server] and the channels bound over it. */
internal class TurnSocket(val wrapper: DatagramSocketWrapper, val server: InetSocketAddress) {
  val peersByChannel: MutableMap<Char, TurnChannelInfo> = ConcurrentHashMap()
}

/**
 * A TURN client: keeps one allocation on the server alive, binds channels and permissions for peers.
 * Requests are sent one at a time; the answer is the next message with the request's transaction id.
 */
internal class TurnClient(val socket: TurnSocket, private val lifetime: Lifetime) {
  val isKeepAliveThreadRunning = AtomicBoolean(false)

  @Volatile
  var activeAllocationOrNull: TurnAllocation? = null
    private set

  private val permissions = ConcurrentHashMap<TransportAddress, Long>()
  private val stunStack by lazy { StunStack() }
  private val requestMutex = Mutex()

  suspend fun refreshAllocation() {
    TurnClientRefreshAllocationRequest(this).invoke(sendRequest(MessageFactory.createRefreshRequest()))
  }

  suspend fun channelBind(channelNumber: Char, peer: TransportAddress) {
    val request = MessageFactory.createChannelBindRequest(channelNumber, peer, TransactionID.createNewTransactionID().bytes)
    TurnClientChannelBindRequest(this, channelNumber, peer).invoke(sendRequest(request))
  }

  /** Replaces the active allocation with the one an Allocate success response describes. */
  fun activateAllocationFromSuccessResponse(message: Message) {
    val allocation = TurnAllocation(TurnAttributeCollector.getRelayedAddress(message), TurnAttributeCollector.getLifetime(message), lifetime)
    activeAllocationOrNull?.terminate()
    activeAllocationOrNull = allocation
  }

  fun getOrPutChannelInfo(channelNumber: Char, peer: InetSocketAddress): TurnChannelInfo =
    socket.peersByChannel.getOrPut(channelNumber) { TurnChannelInfo(channelNumber, peer) }

  /** A permission lasts [PERMISSION_LIFETIME_MILLIS] from its last CreatePermission success. */
  fun updatePeerPermissions(peer: TransportAddress) {
    permissions[peer] = System.currentTimeMillis() + PERMISSION_LIFETIME_MILLIS
  }

  fun hasPermission(peer: TransportAddress): Boolean = (permissions[peer] ?: 0) > System.currentTimeMillis()

  fun updateAllocationLifetime(lifetimeSeconds: Int) {
    activeAllocationOrNull?.updateLifetime(lifetimeSeconds)
  }

  private suspend fun sendRequest(request: Request): Message = requestMutex.withLock {
    val transactionId = request.transactionID ?: TransactionID.createNewTransactionID().bytes.also { request.transactionID = it }
    val bytes = request.encode(stunStack)
    socket.wrapper.send(DatagramPacket(bytes, bytes.size, socket.server))
    withTimeout(RESPONSE_TIMEOUT_MILLIS) {
      while (true) {
        val packet = socket.wrapper.receive()
        val message = try {
          Message.decode(packet.data, packet.offset, packet.length)
        }
        catch (_: StunException) {
          continue
        }
        if (!message.transactionID.contentEquals(transactionId)) continue
        if (message.messageType.code and ERROR_RESPONSE_CLASS == ERROR_RESPONSE_CLASS) {
          val error = message.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute
          throw TurnError("TURN request ${request.name} failed: ${error?.errorCode?.code} ${error?.reasonPhrase}")
        }
        return@withTimeout message
      }
      @Suppress("UNREACHABLE_CODE")
      error("unreachable")
    }
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    const val PERMISSION_LIFETIME_MILLIS = 300_000L
    const val RESPONSE_TIMEOUT_MILLIS = 5_000L
    private const val ERROR_RESPONSE_CLASS = 0x0110
  }
}
