/*
 * Request that passes both save flags unchanged into the save-all model it builds.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveAllRequest(
  private val forceSavingAllSettings: Boolean,
  private val forceExecuteImmediately: Boolean,
) : FrontendSimpleRequest() {
  override fun createModel(): RdSaveAllRequest {
    // Order matters: the settings flag goes first, then the immediacy flag.
    return RdSaveAllRequest(forceSavingAllSettings, forceExecuteImmediately)
  }

  override fun debugDescription(): String {
    return ""
  }
}
