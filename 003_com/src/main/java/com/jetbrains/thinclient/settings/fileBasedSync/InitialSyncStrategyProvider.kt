package com.jetbrains.thinclient.settings.fileBasedSync

/** Chooses how a settings file is first synchronised between frontend and backend. */
interface InitialSyncStrategyProvider {
  fun getStrategy(snapshot: SettingsFileSnapshot): InitialSyncStrategy
}
