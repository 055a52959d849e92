/*
 * Suspending extension that passes a rearrange request to rearrangeActions and returns its result
 * as is.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest

internal suspend fun BackendAsyncActionHost.fetchRearrangedActions(request: AsyncActionRearrangeRequest) =
  rearrangeActions(request)
