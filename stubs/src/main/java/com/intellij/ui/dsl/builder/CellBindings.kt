// Stand-in for the Kotlin UI DSL's cell bindings.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import javax.swing.JComboBox
import kotlin.reflect.KMutableProperty0

fun <T : TextFieldWithBrowseButton> Cell<T>.bindText(property: KMutableProperty0<String>): Cell<T> {
  component.text = property.get()
  dialogPanel.registerBinding(apply = { property.set(component.text) }, reset = { component.text = property.get() })
  return this
}

fun <T, C : JComboBox<T>> Cell<C>.bindItem(property: MutableProperty<T?>): Cell<C> {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  dialogPanel.registerBinding(apply = { property.set(component.selectedItem as T?) }, reset = { component.selectedItem = property.get() })
  return this
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> {
  component.isSelected = value
  return this
}
