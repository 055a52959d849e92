// Stand-in for the generated UI-automation types of popups: results, element ids, sizes and the behaviour wrapper.
package com.jetbrains.ide.model.uiautomation

enum class DialogResult { OK, CANCEL, CLOSE }

data class UIElementId(val value: String)

open class BeControlSize

data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

class BeControlSizeDefault : BeControlSize()

class BeBehaviorControl(private val control: BeControl) : BeControl() {
  override val children: List<BeControl> get() = listOf(control)
}
