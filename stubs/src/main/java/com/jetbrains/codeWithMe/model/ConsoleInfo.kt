// Stand-in for the generated ConsoleInfo model: only its type is used here.
package com.jetbrains.codeWithMe.model

class ConsoleInfo
