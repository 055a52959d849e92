/*
 * Serializable record of a name, primary and fallback URIs, capabilities, endpoints, and optional
 * credentials, token, port and settings.
 */
package com.jetbrains.codeWithMe.bootstrap

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization has no built-in URI serializer, so both URI fields name UriSerializer;
 * fields defaulting to null may be absent when decoding.
 */
@Serializable
data class JoinInfo(
  val name: String,
  val description: String? = null,
  @Serializable(UriSerializer::class)
  val url: URI,
  @Serializable(UriSerializer::class)
  val fallbackUrl: URI,
  val credentials: Credentials? = null,
  val capabilities: Set<Capability>,
  val token: String? = null,
  val endpoints: List<Endpoint>,
  val port: Int? = null,
  val settings: ClientArtifact? = null
)
