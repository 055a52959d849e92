package com.intellij.platform.split.connection.network.quic

import com.jetbrains.quiche.stubs.QuicheLibrary
import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions and error checks for quiche calls. */
object QuicheCommon {
  private val errorNames = mapOf(
    -1 to "QUICHE_ERR_DONE",
    -2 to "QUICHE_ERR_BUFFER_TOO_SHORT",
    -3 to "QUICHE_ERR_UNKNOWN_VERSION",
    -4 to "QUICHE_ERR_INVALID_FRAME",
    -5 to "QUICHE_ERR_INVALID_PACKET",
    -6 to "QUICHE_ERR_INVALID_STATE",
    -7 to "QUICHE_ERR_INVALID_STREAM_STATE",
    -8 to "QUICHE_ERR_INVALID_TRANSPORT_PARAM",
    -9 to "QUICHE_ERR_CRYPTO_FAIL",
    -10 to "QUICHE_ERR_TLS_FAIL",
    -11 to "QUICHE_ERR_FLOW_CONTROL",
    -12 to "QUICHE_ERR_STREAM_LIMIT",
    -13 to "QUICHE_ERR_FINAL_SIZE",
    -14 to "QUICHE_ERR_CONGESTION_CONTROL",
    -15 to "QUICHE_ERR_STREAM_STOPPED",
    -16 to "QUICHE_ERR_STREAM_RESET",
  )

  fun Int.toNativeSize(): NativeSize = NativeSize(toLong())

  fun Byte.toBoolean(): Boolean = this != 0.toByte()

  fun Boolean.toByte(): Byte = if (this) 1 else 0

  fun Long.isQuicheErrDone(): Boolean = this == QuicheLibrary.QUICHE_ERR_DONE.toLong()

  fun Int.getQuicheErrorName(): String = errorNames[this] ?: "QUICHE_ERR($this)"

  /** Throws when [result] is a quiche error code. */
  fun assertQuicheError(call: String, result: Long) {
    if (result < 0) throw IOException("$call failed: ${result.toInt().getQuicheErrorName()}")
  }
}
