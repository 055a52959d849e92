package com.intellij.platform.rpc.split

import com.jetbrains.rd.framework.Protocol
import fleet.rpc.core.Transport
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class RdTransportFactoryTest {
  @Test
  fun providersHandBackTheirProtocolAndConnectRunsItsBody() = runBlocking {
    val client = Protocol("client")
    val server = Protocol("server")
    assertSame(client, RdTransportFactoryClient(client)())
    assertSame(server, RdTransportFactoryServer(server)())

    val transport = object : Transport {}
    val connect = RdTransportFactoryConnect<String>({ given -> if (given === transport) "ran" else "other" }, transport)
    assertEquals("ran", connect(this))
  }
}
