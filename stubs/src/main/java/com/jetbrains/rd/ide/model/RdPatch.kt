// Stand-in for the generated RdPatch: the changes accumulated in one patch session.
package com.jetbrains.rd.ide.model

data class RdPatch(val changes: List<Any>)
