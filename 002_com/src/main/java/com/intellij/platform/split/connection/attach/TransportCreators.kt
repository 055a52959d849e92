package com.intellij.platform.split.connection.attach

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

interface TransportCreators {
    val creators: List<Session>

    fun addCreator(creator: Session)
    fun addCreators(creators: List<Session>)

    fun getCreatorsByTransport(transportType: TransportType): List<Session>

    suspend fun awaitConnection(lifetime: Lifetime): ConnectionHandle?
}
