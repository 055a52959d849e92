// Stand-in for the Kotlin UI DSL's gaps and alignment.
package com.intellij.ui.dsl.builder

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { SMALL, MEDIUM }

enum class AlignX { LEFT, CENTER, RIGHT, FILL }
