// Stand-in for the generated RdProjectId: a project's id on the protocol.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
