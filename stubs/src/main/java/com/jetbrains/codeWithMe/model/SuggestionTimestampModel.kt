// Stand-in for the generated SuggestionTimestampModel.
package com.jetbrains.codeWithMe.model

import java.util.UUID

data class SuggestionTimestampModel(val suggestionId: UUID)
