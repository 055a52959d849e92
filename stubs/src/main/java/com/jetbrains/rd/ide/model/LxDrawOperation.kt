// Stand-in for the generated Lux drawing models: a draw operation and its command.
package com.jetbrains.rd.ide.model

open class LxDrawCommand

class LxDrawTextCommand(val text: String, val x: Int, val y: Int) : LxDrawCommand()

class LxDrawOperation(val command: LxDrawCommand?)
