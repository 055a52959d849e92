package com.intellij.cwm.connection

import com.intellij.platform.split.connection.network.quic.QuicConnectionInfo
import com.intellij.platform.split.connection.transport.tls.model.TlsData
import com.jetbrains.codeWithMe.model.Peer2PeerQuicEndpoint
import com.jetbrains.codeWithMe.model.RelayData
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.KeyPairGenerator

class ConnectionEstablisherTest {
  private val lifetime = LifetimeDefinition()
  private val tlsData = TlsData(emptyList(), KeyPairGenerator.getInstance("EC").generateKeyPair().private, emptyList())

  @AfterEach
  fun terminate() = lifetime.terminate()

  @Test
  fun `each connect opens its transport, which stops at its emptied string table`() {
    val closedPort = ServerSocket(0).use { it.localPort }
    val establisher = ConnectionEstablisher()
    val local = InetSocketAddress("127.0.0.1", 0)

    assertThrows<LinkageError> {
      runBlocking { establisher.connectWithQuic(lifetime, QuicConnectionInfo(local, null), Peer2PeerQuicEndpoint("127.0.0.1", closedPort), tlsData) }
    }
    assertThrows<LinkageError> { runBlocking { establisher.connectWithTurnRelay(lifetime, "127.0.0.1:$closedPort", "127.0.0.1:0", tlsData) } }
    assertThrows<LinkageError> { runBlocking { establisher.connectWithRelay(lifetime, RelayData("relay://127.0.0.1:$closedPort"), tlsData) } }
  }

  @Test
  fun `an address that names no port gives no connection`() = runBlocking {
    assertNull(ConnectionEstablisher().connectWithRelay(lifetime, RelayData("relay://nowhere.invalid"), tlsData))
    assertNull(ConnectionEstablisher().connectWithTurnRelay(lifetime, "turn:nowhere", "127.0.0.1:0", tlsData))
  }
}
