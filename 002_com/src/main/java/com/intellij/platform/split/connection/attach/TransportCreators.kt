/*
 * Declares a contract for registering transport creators, listing them all or by transport type,
 * and suspending until a connection handle appears.
 */
package com.intellij.platform.split.connection.attach

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

interface TransportCreators {
    fun getCreators(): List<TransportCreator>

    fun addCreator(creator: TransportCreator)
    fun addCreators(creators: List<TransportCreator>)

    fun getCreatorsByTransport(transportType: TransportType): List<TransportCreator>

    /**
     * The result is nullable, so callers must handle receiving no handle.
     */
    suspend fun awaitConnection(lifetime: Lifetime): ConnectionHandle?
}
