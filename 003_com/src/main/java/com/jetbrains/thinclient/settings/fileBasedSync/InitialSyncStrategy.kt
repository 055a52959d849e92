package com.jetbrains.thinclient.settings.fileBasedSync

/** What the first synchronisation of a settings file does. */
enum class InitialSyncStrategy {
  NOT_REQUIRED,
  COPY_TO_BACKEND,
  COPY_TO_FRONTEND,
  MANUAL_CONFLICT_RESOLUTION,
}
