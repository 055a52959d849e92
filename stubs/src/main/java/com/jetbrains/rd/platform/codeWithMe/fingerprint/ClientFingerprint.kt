// Stand-in for the rd platform's ClientFingerprint: a fingerprint recorded by this client.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

object ClientFingerprint {
  fun from(uri: URI, fingerprint: String): Fingerprint = Fingerprint(uri.toString(), fingerprint)
}
