package com.jetbrains.rdserver.idle

// A peer asking to join: its session and the name it shows
class PeerInfo(val sessionId: String, val remoteName: String, val trusted: Boolean = false)
