// Stand-in for the generated BeTextLabel: a label's text property.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeTextLabel(text: String) {
  val text: Property<String> = Property(text)
}
