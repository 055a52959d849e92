// Stand-in for the rd framework's call endpoint: the side that answers calls; nothing calls it here, so the handler is not kept.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

class RdEndpoint<TReq, TRes> {
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
  }
}
