// Stand-in for the generated LxLocalComponent: a frontend component placed inside a backend panel.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

open class LxLocalComponent(val location: String) {
  val bounds: Property<LxRectangle> = Property(LxRectangle(0, 0, 0, 0))
  val visible: Property<Boolean> = Property(true)
}
