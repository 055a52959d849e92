package com.intellij.platform.split.connection.stats.entity.model

import java.util.concurrent.atomic.AtomicLong

/** Messages and bytes sent and received for one protocol entity. */
class EntityStatistics(val rdid: Long) {
  val messagesSent = AtomicLong()
  val bytesSent = AtomicLong()
  val messagesReceived = AtomicLong()
  val bytesReceived = AtomicLong()

  fun onSent(bytes: Int) {
    messagesSent.incrementAndGet()
    bytesSent.addAndGet(bytes.toLong())
  }

  fun onReceived(bytes: Int) {
    messagesReceived.incrementAndGet()
    bytesReceived.addAndGet(bytes.toLong())
  }
}
