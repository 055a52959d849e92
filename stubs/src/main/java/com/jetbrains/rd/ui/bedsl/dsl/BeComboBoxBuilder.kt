// Stand-in for the rd UI DSL's combo box of controls: selecting an item tells the callback.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

@Suppress("UNUSED_PARAMETER")
fun Lifetime.combobox(
  items: List<BeControl>,
  selected: BeControl,
  title: String,
  onSelected: (BeControl) -> Unit,
  render: (BeControl) -> BeControl,
): BeComboBox {
  val selection = Property(selected)
  val comboBox = BeComboBox(selection, items) { render(it as BeControl) }
  comboBox.values.addAll(items)
  comboBox.selectedIndex.set(items.indexOf(selected))
  comboBox.selectedIndex.change.advise(this) { index -> items.getOrNull(index)?.let { selection.set(it); onSelected(it) } }
  return comboBox
}
