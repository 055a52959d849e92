package com.intellij.platform.split.connection.network.quic

import java.net.InetSocketAddress

/** Where a client's QUIC socket is bound, as seen locally and (after discovery) from outside. */
data class QuicConnectionInfo(val localAddress: InetSocketAddress, val publicAddress: InetSocketAddress?)
