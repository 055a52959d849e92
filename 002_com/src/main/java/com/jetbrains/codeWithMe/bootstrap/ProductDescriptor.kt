package com.jetbrains.codeWithMe.bootstrap

import kotlinx.serialization.Serializable

/** Descriptor for a specific product build. */
@Serializable
data class ProductDescriptor(
    /** Human-readable name. */
    val name: String,
    /** Product code. */
    val productCode: String,
  /** Client artifact identity. */
  val clientArtifact: ClientArtifact? = null,
  /** JRE artifact identity (optional). */
  val jreArtifact: ClientArtifact? = null,
    /** Download URL for the client artifact. */
    val downloadUrl: String,
    /** Download URL for the compatible client. */
    @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
    val compatibleClientUrl: String,
    /** Client build number. */
    val clientBuildNumber: String?,
    /** Download URL for the compatible JRE, if bundled. */
    @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
    val compatibleJreUrl: String?,
    /** JRE bundle, if any. */
    val jreBundle: JreBundle? = null,
  /** Artifacts list. */
  val artifacts: List<ClientArtifact>,
  /** Optional plugin artifact. */
  val pluginArtifact: ClientArtifact? = null,
  /** Optional launcher info. */
  val launcherInfo: LauncherInfo? = null,
    /** Capability tags. */
    val tags: Set<Capability>,
    /** Optional checksum. */
    val checksum: String? = null,
    /** Optional signature. */
    val signature: String? = null,
    /** Debug artifact, if provided. */
    val debugArtifact: ClientArtifact? = null,
)
