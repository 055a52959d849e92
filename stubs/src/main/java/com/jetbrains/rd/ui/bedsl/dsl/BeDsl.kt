// Stand-in for the rd UI DSL builders this project calls: they build a plain BeControl tree.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

class VerticalGridBuilder {
  internal val rows = ArrayList<List<BeControl>>()

  fun row(block: () -> BeControl) {
    rows.add(listOf(block()))
  }
}

class SpanGridBuilder {
  internal val rows = ArrayList<MutableList<BeControl>>()

  @Suppress("UNUSED_PARAMETER")
  fun newRowChild(width: BeSizingType, height: BeSizingType, span: Int, stretch: Boolean = false, block: () -> BeControl) {
    rows.add(mutableListOf(block()))
  }

  @Suppress("UNUSED_PARAMETER")
  fun existingRowChild(width: BeSizingType, span: Int, stretch: Boolean = false, block: () -> BeControl) {
    if (rows.isEmpty()) rows.add(mutableListOf())
    rows.last().add(block())
  }
}

fun verticalGrid(block: VerticalGridBuilder.() -> Unit): BeControl =
  BeGrid(null, VerticalGridBuilder().apply(block).rows)

fun verticalGrid(id: String, block: SpanGridBuilder.() -> Unit): BeControl =
  BeGrid(id, SpanGridBuilder().apply(block).rows)

fun scrollablePanel(verticalScrollbarPolicy: BeScrollbarPolicy = BeScrollbarPolicy.AUTO, block: () -> BeControl): BeControl =
  BeScrollablePanel(block(), verticalScrollbarPolicy)

fun label(text: String): BeControl = BeLabel(Property(text))

@Suppress("UNUSED_PARAMETER")
fun label(text: Property<String>, lifetime: Lifetime): BeControl = BeLabel(text)

@Suppress("UNUSED_PARAMETER")
fun checkbox(text: String, checked: Property<Boolean>, lifetime: Lifetime): BeControl = BeCheckbox(text, checked)

@Suppress("UNUSED_PARAMETER")
fun textBox(text: Property<String>, lifetime: Lifetime): BeTextBox = BeTextBox(text)

@Suppress("UNUSED_PARAMETER")
fun <T> combobox(selected: Property<T>, lifetime: Lifetime, items: List<T>, render: (T) -> BeControl): BeControl =
  @Suppress("UNCHECKED_CAST") BeComboBox(selected, items) { render(it as T) }

/** Validates the text on every change and keeps the result on the text box. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox {
  text.advise(lifetime) { validationResult.set(rule(it).state) }
  return this
}

fun <T : BeControl> T.withMargin(top: Int = 0, right: Int = 0, bottom: Int = 0, left: Int = 0): T {
  margin = intArrayOf(top, right, bottom, left)
  return this
}

fun <T : BeControl> T.withMinSize(width: Int? = null): T {
  minWidth = width
  return this
}

fun <T : BeControl> T.withMaxSize(width: Int? = null): T {
  maxWidth = width
  return this
}

fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T {
  textStyle = style
  return this
}
