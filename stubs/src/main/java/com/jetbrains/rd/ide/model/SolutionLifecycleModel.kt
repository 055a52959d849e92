// Stand-in for the generated solution lifecycle model and its accessor on a Solution.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class SolutionLifecycleModel {
  val readyForExtsRegistration: Property<Boolean> = Property(false)
}
