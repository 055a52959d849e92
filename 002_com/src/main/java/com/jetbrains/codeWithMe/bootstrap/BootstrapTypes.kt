package com.jetbrains.codeWithMe.bootstrap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import java.net.URI

/** The operating system and CPU architecture an artifact is built for. */
@Serializable
data class Platform(
  val os: String,
  val arch: String,
)

/** A downloadable artifact: where it is and how to check it. */
@Serializable
data class ClientArtifact(
  val name: String,
  val version: String,
  val url: String,
  val checksum: String? = null,
  val size: Long? = null,
)

/** How the client is started from an unpacked artifact. */
@Serializable
data class LauncherInfo(
  val executable: String,
  val arguments: List<String> = emptyList(),
  val vmOptions: List<String> = emptyList(),
)

/** A feature tag a side announces. */
@Serializable
@JvmInline
value class Capability(val id: String)

/** Credentials to join with. */
@Serializable
data class Credentials(
  val user: String,
  val token: String? = null,
)

/** A network address the host can be reached at. */
@Serializable
data class Endpoint(
  val host: String,
  val port: Int,
  val transport: String? = null,
)

/** A JRE that a client build is bundled with. */
@Serializable
data class JreBundle(
  val version: String,
  val artifact: ClientArtifact,
)

/** Writes a [URI] as its string form. */
object UriSerializer : KSerializer<URI> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.net.URI", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())

  override fun deserialize(decoder: Decoder): URI = URI(decoder.decodeString())
}

/** Writes a free-form payload as the JSON it is. */
class PayloadSerializer : KSerializer<JsonElement> {
  override val descriptor: SerialDescriptor get() = JsonElement.serializer().descriptor

  override fun serialize(encoder: Encoder, value: JsonElement) = JsonElement.serializer().serialize(encoder, value)

  override fun deserialize(decoder: Decoder): JsonElement = JsonElement.serializer().deserialize(decoder)
}
