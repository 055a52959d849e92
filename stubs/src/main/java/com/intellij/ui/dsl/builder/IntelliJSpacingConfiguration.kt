// Stand-in for the Kotlin UI DSL's spacing configuration.
package com.intellij.ui.dsl.builder

open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
  open val horizontalSmallGap: Int = 6
}
