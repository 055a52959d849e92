// Stand-in for the rd platform's SshAgentConnection: answers forwarded SSH agent requests.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshIdentity
import com.jetbrains.codeWithMe.model.SshSignRequest

interface SshAgentConnection {
  fun requestIdentities(request: SshIdentitiesRequest): List<SshIdentity>

  fun sign(request: SshSignRequest): SignRequestResult

  fun requestIdentities(arg: com.jetbrains.codeWithMe.model.RequestIdentitiesArg): List<SshIdentity> =
    requestIdentities(SshIdentitiesRequest(arg.requesterProcessInfo))

  fun sign(arg: com.jetbrains.codeWithMe.model.SignRequestArg): SignRequestResult =
    sign(SshSignRequest(arg.requesterProcessInfo, arg.keyBlob, arg.data, arg.flags.toInt()))
}
