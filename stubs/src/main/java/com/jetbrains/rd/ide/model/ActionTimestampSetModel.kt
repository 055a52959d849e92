// Stand-in for the generated ActionTimestampSetModel: the timestamp models sent with an action; only its type is used here.
package com.jetbrains.rd.ide.model

class ActionTimestampSetModel
