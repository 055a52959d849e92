// Stand-in for the rd platform's generated ConnectionResponse model: the host's answer to a connection request.
package com.jetbrains.codeWithMe.model

class ConnectionResponse
