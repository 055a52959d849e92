package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider

/** Copy, cut, paste and delete in the frontend project view; [cutMarker] holds the ids of the nodes cut last. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = java.util.Collections.synchronizedSet(LinkedHashSet())
}
