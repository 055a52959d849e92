// Stand-in for the generated SessionRequest: where quick documentation is asked for.
package com.jetbrains.rd.ide.model

data class SessionRequest(val editorId: TextControlId, val offset: Int)
