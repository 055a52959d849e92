// Stand-in for the generated SSH agent request arguments as the backend forwarder builds them.
package com.jetbrains.codeWithMe.model

class RequestIdentitiesArg(val requesterProcessInfo: SshRequesterProcessInfo)

class SignRequestArg(val keyBlob: ByteArray, val data: ByteArray, val flags: UInt, val requesterProcessInfo: SshRequesterProcessInfo)
