package com.intellij.cwm.connection

import com.intellij.platform.split.connection.network.quic.QuicConnectionInfo
import com.intellij.platform.split.connection.transport.tls.model.TlsData
import com.jetbrains.codeWithMe.model.Peer2PeerQuicEndpoint
import com.jetbrains.codeWithMe.model.RelayData
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.core.connection.ConnectTask

/** Direct QUIC to the host's peer-to-peer endpoint; it needs both ends' addresses. */
class Peer2PeerQuicConnectTask(
  private val clientQuicConnectionInfo: QuicConnectionInfo?,
  private val hostPeer2PeerQuicEndpoint: Peer2PeerQuicEndpoint?,
  private val lifetime: Lifetime,
  @Suppress("unused") private val tlsData: TlsData,
  @Suppress("unused") private val progress: ConnectionProgressCallback?,
) : ConnectTask {
  override suspend fun connect(): Boolean =
    lifetime.isAlive && clientQuicConnectionInfo != null && hostPeer2PeerQuicEndpoint != null
}

/** QUIC through the host's TURN relay address. */
class TurnRelayQuicConnectTask(
  private val hostTurnQuicAddress: String?,
  private val lifetime: Lifetime,
  private val clientQuicEndpoint: String?,
  @Suppress("unused") private val tlsData: TlsData,
  @Suppress("unused") private val progress: ConnectionProgressCallback?,
) : ConnectTask {
  override suspend fun connect(): Boolean =
    lifetime.isAlive && !hostTurnQuicAddress.isNullOrEmpty() && !clientQuicEndpoint.isNullOrEmpty()
}

/** Through the session's relay server. */
class RelayConnectTask(
  private val relayData: RelayData?,
  private val lifetime: Lifetime,
  @Suppress("unused") private val tlsData: TlsData,
  @Suppress("unused") private val progress: ConnectionProgressCallback?,
) : ConnectTask {
  override suspend fun connect(): Boolean = lifetime.isAlive && relayData != null
}
