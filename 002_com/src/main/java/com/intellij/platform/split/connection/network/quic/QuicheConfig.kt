package com.intellij.platform.split.connection.network.quic

import com.jetbrains.quiche.stubs.QuicheLibrary
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Pointer
import java.io.ByteArrayOutputStream
import java.time.Duration

/** A quiche configuration, made natively on creation. */
class QuicheConfig {
  private val config: Pointer = Quiche.library.quiche_config_new(QuicheLibrary.QUICHE_PROTOCOL_VERSION)

  /** Idle timeout plus the flow-control limits one bidirectional stream needs. */
  fun setCommonSensibleOptions(idleTimeout: Duration) {
    with(Quiche.library) {
      quiche_config_set_max_idle_timeout(config, idleTimeout.toMillis())
      quiche_config_set_initial_max_data(config, MAX_DATA)
      quiche_config_set_initial_max_stream_data_bidi_local(config, MAX_STREAM_DATA)
      quiche_config_set_initial_max_stream_data_bidi_remote(config, MAX_STREAM_DATA)
      quiche_config_set_initial_max_streams_bidi(config, MAX_STREAMS)
    }
  }

  /** Sets the ALPN protocols, each one prefixed with its length as the wire format wants. */
  fun setSupportedProtocols(protocols: Array<String>) {
    val wire = ByteArrayOutputStream()
    for (protocol in protocols) {
      val bytes = protocol.toByteArray(Charsets.US_ASCII)
      require(bytes.size in 1..255) { "ALPN protocol length must be 1..255: $protocol" }
      wire.write(bytes.size)
      wire.write(bytes)
    }
    val data = wire.toByteArray()
    val result = Quiche.library.quiche_config_set_application_protos(config, data, NativeSize(data.size.toLong()))
    with(QuicheCommon) { assertQuicheError("quiche_config_set_application_protos", result.toLong()) }
  }

  fun getPointer(): Pointer = config

  private companion object {
    const val MAX_DATA = 10_000_000L
    const val MAX_STREAM_DATA = 1_000_000L
    const val MAX_STREAMS = 100L
  }
}
