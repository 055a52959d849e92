// Stand-in for the generated LogFileData and FingerprintsData models.
package com.jetbrains.codeWithMe.model

import java.util.UUID

data class LogFileData(val name: String, val uuid: UUID)

data class FingerprintsData(val fingerprints: List<String>)
