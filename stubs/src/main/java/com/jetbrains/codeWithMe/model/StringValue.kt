// Stand-in for the rd platform's generated StringValue model: a wrapped optional string.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class StringValue(val value: String)
