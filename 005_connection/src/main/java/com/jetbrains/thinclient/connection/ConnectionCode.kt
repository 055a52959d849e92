package com.jetbrains.thinclient.connection

/** Why a client's connection ended, as the exit code the client terminates with. */
enum class ConnectionCode(val exitCode: Int) {
  ERROR(1),
  BROKEN_LINK(2),
  NO_RETRIES_LEFT(3),
  ALL_PROJECTS_CLOSED(4),
  PROJECT_CLOSED(5),
  GUEST_LIMIT_REACHED(6),
  INVALID_LICENSE(7),
  RETRY_LIMIT_EXHAUSTED(8),
  SESSION_NOT_FOUND(9),
  SESSION_DECLINED(10),
  END_FREE_SESSION(11),
  KICKED_BY_HOST(12),
  SESSION_ENDED(13),
  HOST_EXIT(14),
  HOST_INTERNAL_ERROR(15),
  CONNECTION_DECLINED(16),
  OTHER_CONTROLLER_LAUNCHED(17),
}
