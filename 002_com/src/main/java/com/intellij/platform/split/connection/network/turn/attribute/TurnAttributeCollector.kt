package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.attribute.Attribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.TransportAddress
import org.ice4j.message.Message

/** Reads the TURN attributes of a response. */
object TurnAttributeCollector {
  /** The default allocation lifetime of TURN (RFC 8656), in seconds, when the response has none. */
  const val DEFAULT_LIFETIME_SECONDS = 600

  fun getLifetime(message: Message): Int =
    (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: DEFAULT_LIFETIME_SECONDS

  fun getRelayedAddress(message: Message): TransportAddress? =
    (message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute)?.getAddress(message.transactionID)
}
