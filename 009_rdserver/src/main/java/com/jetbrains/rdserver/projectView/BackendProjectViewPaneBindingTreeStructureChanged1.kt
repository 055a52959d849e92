/*
 * Defers a full resync from the given root until invoked.
 */
package com.jetbrains.rdserver.projectView

internal class BackendProjectViewPaneBindingTreeStructureChanged1(val receiver: BackendProjectViewPaneBinding, val root: Any?) {
  suspend operator fun invoke() {
    // A null root throws here, before any syncing starts.
    receiver.startSyncingSuspending(root!!)
  }
}
