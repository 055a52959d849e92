package com.jetbrains.thinclient.sshAgentProxy

/** How forwarded SSH agent requests are answered: the agent kind and, for a specified key, its file. */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var filePath: String = "",
  var autodetectedKeyPath: String? = null,
) {
  /** The key file to use: the one the user gave, else the one found in the default place. */
  val resolvedKeyPath: String?
    get() = filePath.ifBlank { null } ?: autodetectedKeyPath
}
