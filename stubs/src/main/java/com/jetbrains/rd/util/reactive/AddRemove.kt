// Stand-in for the rd framework's AddRemove event kind.
package com.jetbrains.rd.util.reactive

enum class AddRemove { Add, Remove }
