package com.intellij.platform.rpc.split

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol

/**
 * Suspending provider that yields the given client-side [Protocol] as an [IProtocol].
 */
internal class RdTransportFactoryClient(private val protocol: Protocol) {
  suspend operator fun invoke(): IProtocol = protocol
}
