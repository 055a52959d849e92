// Stand-in for the generated UI-automation text, border, margin and validation models.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.util.reactive.Property

enum class ControlVisibility { Visible, Hidden, Collapsed }

data class ValidationResult(val state: ValidationStates, val message: String? = null)

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

open class BeBorder

class BeEmptyBorder : BeBorder()

class BeTitledBorder(title: String?, indent: Int, margin: BeMargin) : BeBorder()

class BeRichText(val text: Property<RdRichText>) : BeAbstractText()

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: Property<Int> = Property(-1)
}
