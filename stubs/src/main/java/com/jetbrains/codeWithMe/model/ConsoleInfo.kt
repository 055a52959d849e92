// Stand-in for the generated ConsoleInfo model.
package com.jetbrains.codeWithMe.model

data class ConsoleInfo(val title: String)
