// Stand-in for the rd platform's generated Peer2PeerQuicEndpoint model: the address a host accepts peer-to-peer QUIC connections on.
package com.jetbrains.codeWithMe.model

class Peer2PeerQuicEndpoint(val host: String, val port: Int)
