// Stand-in for the generated Lux window references: which window an event's opposite window is.
package com.jetbrains.rd.ide.model

sealed class LxWindowRef

object LxIdeFrameRef : LxWindowRef()

object LxNonLuxWindowRef : LxWindowRef()

data class LxLuxWindowRef(val id: Int) : LxWindowRef()

data class LxPopupWindowRef(val id: Int) : LxWindowRef()
