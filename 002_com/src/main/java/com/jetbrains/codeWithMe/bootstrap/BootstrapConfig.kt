/*
 * Carries one bootstrap session's settings: required identity, platform and artifacts, plus
 * optional host, token, launcher and option values that default to null or false.
 */
package com.jetbrains.codeWithMe.bootstrap

import kotlinx.serialization.Serializable

/**
 * When decoding, the fields without defaults must be present in the input, while fields with
 * defaults may be left out.
 */
@Serializable
data class BootstrapConfig(
  val name: String,
  val version: String,
  val platform: Platform,
  val hostName: String? = null,
  val token: String? = null,
  val clientArtifact: ClientArtifact,
  val backendArtifact: ClientArtifact,
  val isHeadless: Boolean = false,
  val extraArtifacts: List<ClientArtifact>? = null,
  val jreArtifact: ClientArtifact? = null,
  val launcherInfo: LauncherInfo? = null,
  val capabilities: Set<Capability>? = null,
  val isDebug: Boolean? = null,
  val sessionId: String? = null,
  val properties: Map<String, String>? = null,
  val proxy: String? = null,
  val isReadOnly: Boolean? = null,
)
