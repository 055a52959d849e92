// Stand-in for the rd platform's port-forwarding Suggestion: a port offered to the user for forwarding.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import java.util.UUID

class Suggestion(val id: UUID, portNumber: Int)
