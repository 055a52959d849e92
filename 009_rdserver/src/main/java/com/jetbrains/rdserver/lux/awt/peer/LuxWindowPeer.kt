package com.jetbrains.rdserver.lux.awt.peer

import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter

// The peer of a window shown to a client through Lux
open class LuxWindowPeer(val adapter: LuxComponentAdapter) {
  // Sends the cursor of the component under the mouse now rather than on the next move
  fun updateCursorImmediately() = adapter.updateCursor()
}
