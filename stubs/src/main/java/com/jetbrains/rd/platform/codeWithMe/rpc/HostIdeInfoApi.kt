// Stand-in for the rd platform's HostIdeInfoApi RPC interface.
package com.jetbrains.rd.platform.codeWithMe.rpc

interface HostIdeInfoApi {
  suspend fun getHostProductCode(): String
}
