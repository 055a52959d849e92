// Stand-in for the generated ActionTimestampSetModel: the timestamp models sent with an action.
package com.jetbrains.rd.ide.model

data class ActionTimestampSetModel(val timestamps: List<Any>)
