package com.intellij.cwm.connection

import com.intellij.platform.split.connection.network.UdpSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicClientStreamTransport
import com.intellij.platform.split.connection.network.quic.QuicConnectionInfo
import com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionTimeouts
import com.intellij.platform.split.connection.session.ConnectedState
import com.intellij.platform.split.connection.session.HandshakeState
import com.intellij.platform.split.connection.session.SyncProperty
import com.intellij.platform.split.connection.socket.SocketChannelConnection
import com.intellij.platform.split.connection.transport.tls.model.TlsData
import com.jetbrains.codeWithMe.model.Peer2PeerQuicEndpoint
import com.jetbrains.codeWithMe.model.RelayData
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.core.connection.ConnectTask
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URISyntaxException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runInterruptible
import tlschannel.ClientTlsChannel

// The QUIC tasks keep the TLS data they are given: the QUIC client takes no TLS material.

/** Direct QUIC from the client's QUIC address to the host's peer-to-peer endpoint. */
class Peer2PeerQuicConnectTask(
  private val clientQuicConnectionInfo: QuicConnectionInfo?,
  private val hostPeer2PeerQuicEndpoint: Peer2PeerQuicEndpoint?,
  private val lifetime: Lifetime,
  @Suppress("unused") private val tlsData: TlsData,
  @Suppress("unused") private val progress: ConnectionProgressCallback?,
) : ConnectTask {
  override suspend fun connect(): Boolean {
    val local = clientQuicConnectionInfo?.localAddress ?: return false
    val endpoint = hostPeer2PeerQuicEndpoint ?: return false
    val host = InetSocketAddress(endpoint.host, endpoint.port).takeUnless { it.isUnresolved } ?: return false
    return connectQuic(lifetime, local, host)
  }
}

/** QUIC from the client's QUIC endpoint to the host's address on its TURN relay. */
class TurnRelayQuicConnectTask(
  private val hostTurnQuicAddress: String?,
  private val lifetime: Lifetime,
  private val clientQuicEndpoint: String?,
  @Suppress("unused") private val tlsData: TlsData,
  @Suppress("unused") private val progress: ConnectionProgressCallback?,
) : ConnectTask {
  override suspend fun connect(): Boolean {
    val host = socketAddressOf(hostTurnQuicAddress) ?: return false
    val local = socketAddressOf(clientQuicEndpoint) ?: return false
    return connectQuic(lifetime, local, host)
  }
}

/** A socket connection to the session's relay server. */
class RelayConnectTask(
  private val relayData: RelayData?,
  private val lifetime: Lifetime,
  private val tlsData: TlsData,
  @Suppress("unused") private val progress: ConnectionProgressCallback?,
) : ConnectTask {
  override suspend fun connect(): Boolean {
    val relay = relayData ?: return false
    val address = socketAddressOf(relay.relayUrl) ?: return false
    val channel = SocketChannel.open()
    // the connect is only started here: the connection finishes it and records how it ended
    channel.configureBlocking(false)
    channel.connect(address)
    channel.configureBlocking(true)
    val connection = SocketChannelConnection(lifetime, relay.relayUrl, channel)
    return awaitConnected(connection.connected) && handshake(connection.byteChannel, tlsData)
  }
}

// QUIC from a socket bound to [local]; a peer silent for the time to await a transport ends the handshake
private suspend fun connectQuic(lifetime: Lifetime, local: InetSocketAddress, peer: InetSocketAddress): Boolean {
  val socket = UdpSocketWrapper(lifetime, local)
  val idleTimeout = ConnectionTimeouts.awaitTransport().value.toJavaDuration()
  return awaitConnected(QuicClientStreamTransport(lifetime, socket, peer, peer.hostString, idleTimeout).connected)
}

// True once the transport is connected, false once its handshake ended any other way
private suspend fun awaitConnected(state: SyncProperty): Boolean = state.asFlow().first { it != HandshakeState } == ConnectedState

// A TLS handshake over [channel] with this end's certificate chain and key, trusting the given certificates
private suspend fun handshake(channel: ByteChannel, tlsData: TlsData): Boolean {
  val keys = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
  keys.setKeyEntry("key", tlsData.privateKey, CharArray(0), tlsData.certificateChain.toTypedArray())
  val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
  tlsData.trustedCertificates.forEachIndexed { i, certificate -> trusted.setCertificateEntry("trusted$i", certificate) }
  val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, CharArray(0)) }
  val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
  val context = SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, trustManagers.trustManagers, null) }
  return try {
    runInterruptible(Dispatchers.IO) { ClientTlsChannel.newBuilder(channel, context).build().handshake() }
    true
  }
  catch (_: IOException) {
    false
  }
}

// The host and port an address ("host:port") or URL names; null when it names no port or a host that does not resolve
private fun socketAddressOf(address: String?): InetSocketAddress? {
  if (address == null) return null
  val uri = try {
    URI(if ("://" in address) address else "//$address")
  }
  catch (_: URISyntaxException) {
    return null
  }
  if (uri.host == null || uri.port < 0) return null
  return InetSocketAddress(uri.host, uri.port).takeUnless { it.isUnresolved }
}
