// Stand-in for the rd platform's session fingerprint: the host fingerprint a client connected to at an address.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import kotlinx.serialization.Serializable

@Serializable
open class Fingerprint(val uri: String, val fingerprint: String)
