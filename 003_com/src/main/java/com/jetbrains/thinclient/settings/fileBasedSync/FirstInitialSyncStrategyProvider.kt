/*
 * Picks the first sync strategy for a settings file by comparing its local and remote contents.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

object FirstInitialSyncStrategyProvider : InitialSyncStrategyProvider {
    override fun getStrategy(snapshot: SettingsFileSnapshot): InitialSyncStrategy =
        when {
            // Checked first, so two empty contents need no sync; after it, an empty side takes the
            // other's content.
            snapshot.localContent.contentEquals(snapshot.remoteContent) -> InitialSyncStrategy.NOT_REQUIRED
            snapshot.remoteContent.isEmpty() -> InitialSyncStrategy.COPY_TO_BACKEND
            snapshot.localContent.isEmpty() -> InitialSyncStrategy.COPY_TO_FRONTEND
            else -> InitialSyncStrategy.MANUAL_CONFLICT_RESOLUTION
        }
}
