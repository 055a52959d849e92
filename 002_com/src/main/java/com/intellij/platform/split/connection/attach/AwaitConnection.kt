package com.intellij.platform.split.connection.attach

import com.jetbrains.rd.util.lifetime.Lifetime

// The first connection any of the creators makes while the lifetime lives
suspend fun awaitConnection(creators: TransportCreators, lifetime: Lifetime): ConnectionHandle? = creators.awaitConnection(lifetime)
