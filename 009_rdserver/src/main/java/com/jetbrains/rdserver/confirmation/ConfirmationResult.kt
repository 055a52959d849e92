package com.jetbrains.rdserver.confirmation

// How the host answered a connecting peer
enum class ConfirmationResult {
  ACCEPTED,
  DECLINED_BY_USER,
  DECLINED_BY_GUEST_LIMIT,
  PASSWORD_REQUIRED,
}
