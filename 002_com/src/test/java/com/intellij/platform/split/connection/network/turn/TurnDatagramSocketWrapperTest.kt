package com.intellij.platform.split.connection.network.turn

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

class TurnDatagramSocketWrapperTest {
  private fun loopbackSocket() = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))

  @Test
  fun receiveGoesOnAfterASocketTimeout() = runBlocking {
    val wrapper = TurnDatagramSocketWrapper(loopbackSocket())
    wrapper.setSocketTimeout(50)
    delay(200)
    loopbackSocket().use { peer ->
      val bytes = byteArrayOf(1, 2, 3)
      peer.send(DatagramPacket(bytes, bytes.size, wrapper.getLocalSocketAddress()))
      val packet = withTimeout(5_000) { wrapper.receive() }
      assertArrayEquals(bytes, packet.data.copyOf(packet.length))
    }
    wrapper.close()
  }

  @Test
  fun closeEndsSendAndReceive() = runBlocking {
    val wrapper = TurnDatagramSocketWrapper(loopbackSocket())
    val target = wrapper.getLocalSocketAddress()
    wrapper.close()
    val packet = DatagramPacket(ByteArray(1), 1, target)
    val error = runCatching { withTimeout(5_000) { wrapper.send(packet); wrapper.send(packet) } }.exceptionOrNull()
    assertNotNull(error)
    assertFalse(error is TimeoutCancellationException)
    assertFalse(runCatching { withTimeout(5_000) { wrapper.receive() } }.exceptionOrNull() is TimeoutCancellationException)
  }
}
