package com.intellij.cwm.h.gateway

import com.intellij.cwm.impl.gateway.requests.GatewayRequest
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.net.HttpURLConnection
import java.net.URI

/** Sends gateway requests as JSON over HTTP POST and reads the JSON answer. */
abstract class GatewayClientBase(@Suppress("unused") private val params: GatewayParams) {
  protected val logger: Logger = Logger.getInstance(javaClass)

  abstract fun getUri(): URI

  /** Sends [request]; gives the decoded answer and the HTTP status, or throws [ErrorHttpResponseException] for an error status. */
  protected inline fun <reified T : Any> performRequest(request: GatewayRequest): Pair<T, Int> =
    performRequest(request, serializer<T>())

  @PublishedApi
  internal fun <T> performRequest(request: GatewayRequest, deserializer: DeserializationStrategy<T>): Pair<T, Int> {
    val connection = request.uri().toURL().openConnection() as HttpURLConnection
    try {
      connection.requestMethod = "POST"
      connection.connectTimeout = TIMEOUT_MS
      connection.readTimeout = TIMEOUT_MS
      connection.doOutput = true
      connection.setRequestProperty("Content-Type", "application/json")
      connection.outputStream.use { it.write(request.body().toByteArray(Charsets.UTF_8)) }
      val code = connection.responseCode
      if (code !in 200..299) {
        throw ErrorHttpResponseException(code, connection.responseMessage ?: "HTTP $code")
      }
      val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
      return json.decodeFromString(deserializer, text.ifBlank { "{}" }) to code
    }
    finally {
      connection.disconnect()
    }
  }

  @PublishedApi
  internal companion object {
    const val TIMEOUT_MS = 30_000
    val json = Json { ignoreUnknownKeys = true }
  }
}
