// Stand-in for the generated LxGraphics: the draw operations the backend sends for a panel.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

class LxGraphics {
  val drawOperations: Signal<LxDrawOperation> = Signal()
}
