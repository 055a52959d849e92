package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

internal class BackendProjectViewPaneBindingWaitTreeModelReady2 {
  // Intentionally does nothing; it only has to be run to completion.
  suspend operator fun invoke(scope: CoroutineScope) {}
}
