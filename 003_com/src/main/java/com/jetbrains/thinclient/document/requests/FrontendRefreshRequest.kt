/*
 * Request whose model is a refresh request with no arguments, submitted before the platform
 * refreshes.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendRefreshRequest : FrontendSimpleRequest() {
  override fun createModel(): RdRequest {
    return RdRefreshRequest()
  }

  /**
   * Adds no detail to debug output.
   */
  override fun debugDescription(): String {
    return ""
  }
}
