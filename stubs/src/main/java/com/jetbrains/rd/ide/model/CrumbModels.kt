// Stand-in for the generated breadcrumb models.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

data class CrumbSession(val offset: Int, val requestId: Int)

data class CrumbActionEvent(val id: Int, val command: String?, val `when`: Long, val modifiers: Int)

class CrumbAction(text: String) {
  val actionExecute: RdCall<CrumbActionEvent, Unit> = RdCall()
}
