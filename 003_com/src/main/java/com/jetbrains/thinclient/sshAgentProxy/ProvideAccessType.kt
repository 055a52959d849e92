package com.jetbrains.thinclient.sshAgentProxy

/** How long the access the user granted to the backend's SSH agent requests lasts. */
enum class ProvideAccessType {
  AllowForThisRequest,
  AllowForSession,
}
