// Stand-in for the rd platform's ServerSocketPortState: the states of a forwarded port's listening socket.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

enum class ServerSocketPortState { NotStarted, Listening, Failed, Stopped }
