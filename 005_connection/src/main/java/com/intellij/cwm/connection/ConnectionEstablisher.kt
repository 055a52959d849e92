package com.intellij.cwm.connection

import com.intellij.cwm.connection.progress.ConnectionStateEntry
import com.intellij.platform.split.connection.network.quic.QuicConnectionInfo
import com.intellij.platform.split.connection.transport.tls.model.TlsData
import com.jetbrains.codeWithMe.model.Peer2PeerQuicEndpoint
import com.jetbrains.codeWithMe.model.RelayData
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.core.connection.ClientConnector

import org.jetbrains.annotations.ApiStatus

/**
 * Establishes connections using various transport methods
 */
@ApiStatus.Internal
@ApiStatus.Experimental
class ConnectionEstablisher : ClientConnector() {

    /**
     * Establishes connection using the given QUIC connection info and peer-to-peer QUIC endpoint.
     * @param clientQuicConnectionInfo client QUIC connection info
     * @param hostPeer2PeerQuicEndpoint host peer-to-peer QUIC endpoint
     * @param tlsData TLS data
     */
    suspend fun connectWithQuic(lifetime: Lifetime,
                                clientQuicConnectionInfo: QuicConnectionInfo?,
                                hostPeer2PeerQuicEndpoint: Peer2PeerQuicEndpoint?,
                                tlsData: TlsData): ClientConnector? {
        val quicConnector = Peer2PeerQuicConnectTask(
            clientQuicConnectionInfo,
            hostPeer2PeerQuicEndpoint,
            lifetime,
            tlsData,
            null
        )
        return connect(quicConnector)
    }

    suspend fun connectWithTurnRelay(lifetime: Lifetime,
                                     hostTurnQuicAddress: String?,
                                     clientQuicEndpoint: String?,
                                     tlsData: TlsData): ClientConnector? {
        val relayConnector = TurnRelayQuicConnectTask(
            hostTurnQuicAddress,
            lifetime,
            clientQuicEndpoint,
            tlsData,
            null
        )
        return connect(relayConnector)
    }

    /**
     * Establishes connection using relay
     * @param relayData relay data
     * @param tlsData TLS data
     */
    suspend fun connectWithRelay(lifetime: Lifetime,
                                 relayData: RelayData?,
                                 tlsData: TlsData): ClientConnector? {
        val relayConnector = RelayConnectTask(
            relayData,
            lifetime,
            tlsData,
            null
        )
        return connect(relayConnector)
    }

    companion object {
        private var cache: Array<ConnectionStateEntry?>? = null

        init {
            // Only replaced when an array is already present.
            if (getCache() != null) {
                setCache(arrayOfNulls(4))
            }
        }

        @JvmStatic
        fun setCache(entries: Array<ConnectionStateEntry?>?) {
            cache = entries
        }

        @JvmStatic
        fun getCache(): Array<ConnectionStateEntry?>? {
            return cache
        }
    }
}
