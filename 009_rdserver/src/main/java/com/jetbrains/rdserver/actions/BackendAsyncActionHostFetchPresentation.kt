/*
 * Suspending extension that passes an update request to updateAction and returns its result as is.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

internal suspend fun BackendAsyncActionHost.fetchPresentation(request: AsyncActionUpdateRequest) =
  updateAction(request)
