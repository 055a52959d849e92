package com.jetbrains.codeWithMe.bootstrap

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.net.URI

class BootstrapJsonTest {
  private val client = ClientArtifact("client", "1.2", "https://example.invalid/client.tar.gz", checksum = "abc")
  private val backend = ClientArtifact("backend", "1.2", "https://example.invalid/backend.tar.gz")

  private inline fun <reified T> roundTrip(value: T): T = Json.decodeFromString<T>(Json.encodeToString(value))

  @Test
  fun `bootstrap data survives a JSON round trip`() {
    val config = BootstrapConfig(
      name = "session", version = "1", platform = Platform("linux", "x64"),
      clientArtifact = client, backendArtifact = backend, isHeadless = true,
      extraArtifacts = listOf(backend), launcherInfo = LauncherInfo("bin/client", listOf("--x")),
      capabilities = setOf(Capability("relay")), properties = mapOf("k" to "v"),
    )
    val join = JoinInfo(
      name = "join", url = URI("tcp://localhost:5990/path?x=1"), fallbackUrl = URI("https://localhost/fallback"),
      credentials = Credentials("user"), capabilities = setOf(Capability("quic")),
      endpoints = listOf(Endpoint("localhost", 5990, "tcp")), port = 5990, settings = client,
    )
    @Suppress("DEPRECATION_ERROR")
    val product = ProductDescriptor(
      name = "product", productCode = "PC", clientArtifact = client, downloadUrl = "https://example.invalid/d",
      compatibleClientUrl = "https://example.invalid/c", clientBuildNumber = null, compatibleJreUrl = null,
      jreBundle = JreBundle("21", client), artifacts = listOf(client, backend), tags = emptySet(), signature = "sig",
    )
    val session = SessionInfo(name = "s", url = "https://localhost/s", token = "t", nonce = "n")

    assertEquals(config, roundTrip(config))
    assertEquals(join, roundTrip(join))
    assertEquals(product, roundTrip(product))
    assertEquals(session, roundTrip(session))
    // the URI fields are written as their plain string form
    assertEquals("\"tcp://localhost:5990/path?x=1\"", Json.encodeToString(UriSerializer, join.url))
  }

  @Test
  fun `payload serializer keeps the payload as JSON`() {
    val first = SerializerProvider()
    val payload = buildJsonObject { put("a", 1); put("b", JsonPrimitive("x")) }
    val text = Json.encodeToString(first, payload)
    assertEquals(payload, Json.decodeFromString(first, text))
  }

  @Test
  fun `required fields must be present`() {
    assertThrows(Exception::class.java) { Json.decodeFromString<SessionInfo>("""{"alias":"a"}""") }
    assertThrows(Exception::class.java) { Json.decodeFromString<JoinInfo>("""{"name":"j","url":"tcp://h","fallbackUrl":"tcp://h","capabilities":[]}""") }
  }
}
