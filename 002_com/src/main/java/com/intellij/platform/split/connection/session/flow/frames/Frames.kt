package com.intellij.platform.split.connection.session.flow.frames

import java.nio.ByteBuffer

/**
 * A control frame of the framed link. Each frame encodes itself with a leading type byte.
 */
sealed class Frame {
  abstract fun toBuffer(): ByteBuffer
}

/** Opens a transport: carries the handshake bytes of the connecting side. */
class Handshake(val payload: ByteArray) : Frame() {
  override fun toBuffer(): ByteBuffer =
    ByteBuffer.allocate(1 + payload.size).put(FrameCodec.HANDSHAKE).put(payload).flip()

  override fun toString(): String = "Handshake(${payload.size} bytes)"
}

/** The answer to a [Handshake]: whether the transport is accepted. */
data class Ack(val accepted: Boolean) : Frame() {
  override fun toBuffer(): ByteBuffer =
    ByteBuffer.allocate(2).put(FrameCodec.ACK).put((if (accepted) 1 else 0).toByte()).flip()
}

/** Tells the peer that more frames follow; carries nothing. */
object ContinuationSignal : Frame() {
  override fun toBuffer(): ByteBuffer = ByteBuffer.allocate(1).put(FrameCodec.CONTINUATION).flip()

  override fun toString(): String = "ContinuationSignal"
}

class UnexpectedFrameException(expected: Class<*>, frame: Frame) :
  Exception("Expected ${expected.simpleName}, got $frame")

object FrameCodec {
  internal const val HANDSHAKE: Byte = 1
  internal const val ACK: Byte = 2
  internal const val CONTINUATION: Byte = 3

  fun writeHandshake(handshake: ByteArray): Frame = Handshake(handshake)

  /** Decodes one frame from the remaining bytes of [buffer]. */
  fun decode(buffer: ByteBuffer): Frame {
    require(buffer.hasRemaining()) { "Empty frame" }
    return when (val type = buffer.get()) {
      HANDSHAKE -> Handshake(ByteArray(buffer.remaining()).also { buffer.get(it) })
      ACK -> {
        require(buffer.hasRemaining()) { "Truncated ack frame" }
        Ack(buffer.get() != 0.toByte())
      }
      CONTINUATION -> ContinuationSignal
      else -> throw IllegalArgumentException("Unknown frame type $type")
    }
  }
}
