// Stand-in for the Kotlin UI DSL's Panel, Row and ButtonsGroup: rows of components laid out top to bottom.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.components.ActionLink
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.border.TitledBorder
import kotlin.reflect.KMutableProperty0

/** Builds a dialog panel from the rows [init] adds. */
fun panel(init: Panel.() -> Unit): DialogPanel {
  val root = DialogPanel()
  root.layout = BoxLayout(root, BoxLayout.Y_AXIS)
  Panel(root, root, IntelliJSpacingConfiguration()).init()
  return root
}

open class Panel internal constructor(
  internal val dialogPanel: DialogPanel,
  private val container: JPanel,
  private var spacing: IntelliJSpacingConfiguration,
) {
  internal var buttonsGroup: ButtonsGroup? = null
    private set

  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT, spacing.horizontalSmallGap, spacing.verticalComponentGap))
    container.add(rowPanel)
    val row = Row(this, rowPanel)
    if (label != null) row.label(label)
    row.init()
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel()
    nested.layout = BoxLayout(nested, BoxLayout.Y_AXIS)
    container.add(nested)
    return Panel(dialogPanel, nested, spacing).also { it.buttonsGroup = buttonsGroup }.apply(init)
  }

  fun customizeSpacingConfiguration(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    val old = spacing
    spacing = configuration
    try {
      init()
    }
    finally {
      spacing = old
    }
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val nested = JPanel()
    nested.layout = BoxLayout(nested, BoxLayout.Y_AXIS)
    if (!title.isNullOrEmpty()) nested.border = TitledBorder(title)
    container.add(nested)
    val group = ButtonsGroup(dialogPanel)
    Panel(dialogPanel, nested, spacing).also { it.buttonsGroup = group }.init()
    return group
  }
}

class Row internal constructor(private val parent: Panel, private val rowPanel: JPanel) {
  fun topGap(gap: TopGap): Row = this

  private fun <T : JComponent> cell(component: T): Cell<T> {
    rowPanel.add(component)
    return Cell(component, parent.dialogPanel)
  }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> {
    val button = JRadioButton(text)
    parent.buttonsGroup?.add(button, value)
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> {
    val field = TextFieldWithBrowseButton()
    field.button.toolTipText = browseDialogTitle
    return cell(field)
  }

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> {
    val box = JComboBox<T>()
    items.forEach { box.addItem(it) }
    return cell(box)
  }

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })
}

/** Radio buttons of which one is selected; bound to the property holding the selected button's value. */
class ButtonsGroup internal constructor(private val dialogPanel: DialogPanel) {
  private val group = ButtonGroup()
  private val values = ArrayList<Pair<JRadioButton, Any?>>()

  internal fun add(button: JRadioButton, value: Any?) {
    group.add(button)
    values.add(button to value)
  }

  fun <T> bind(property: KMutableProperty0<T>): ButtonsGroup {
    dialogPanel.registerBinding(
      apply = {
        val selected = values.firstOrNull { it.first.isSelected } ?: return@registerBinding
        @Suppress("UNCHECKED_CAST")
        property.set(selected.second as T)
      },
      reset = {
        values.firstOrNull { it.second == property.get() }?.first?.isSelected = true
      },
    )
    values.firstOrNull { it.second == property.get() }?.first?.isSelected = true
    return this
  }
}
