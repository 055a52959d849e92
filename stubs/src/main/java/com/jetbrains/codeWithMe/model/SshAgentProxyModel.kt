// Stand-in for the generated SshAgentProxyModel: SSH agent requests the backend forwards to the frontend.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

data class SshRequesterProcessInfo(val pid: Long, val executable: String, val processTree: String?, val fullCommandLine: String)

class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo)

class SshIdentity(private val blob: ByteArray, private val comment: String) {
  /** the key blob and the comment's bytes, as written into an agent answer */
  operator fun component1(): ByteArray = blob

  operator fun component2(): ByteArray = comment.toByteArray(Charsets.UTF_8)
}

class SshSignRequest(val requesterProcess: SshRequesterProcessInfo, val keyBlob: ByteArray, val data: ByteArray, private val flags: Int) {
  override fun toString(): String = "SshSignRequest(pid=${requesterProcess.pid}, flags=$flags)"
}

open class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

class SshAgentProxyModel {
  val enabled: Property<Boolean> = Property(false)
  val requestIdentities: RdCall<SshIdentitiesRequest, List<SshIdentity>> = RdCall()
  val signRequest: RdCall<SshSignRequest, SignRequestResult> = RdCall()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension("sshAgentProxyModel") { SshAgentProxyModel() }
