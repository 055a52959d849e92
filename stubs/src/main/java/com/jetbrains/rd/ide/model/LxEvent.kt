// Stand-in for the generated LxEvent: an input event sent to a backend panel.
package com.jetbrains.rd.ide.model

data class LxEvent(val panelId: Long, val kind: String)
