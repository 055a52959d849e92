// Stand-in for the rd framework's printToString: the plain string form of a value.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
