// Stand-in for the generated CodeWithMeDiagnosticsModel: the host's session fingerprints.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.Solution

class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, FingerprintsData> = RdCall()
}

val Solution.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension("codeWithMeDiagnosticsModel") { CodeWithMeDiagnosticsModel() }
