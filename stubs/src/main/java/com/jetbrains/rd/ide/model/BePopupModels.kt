// Stand-in for the generated popup models: where a popup is placed and the popup/balloon models the client shows.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BeComponentAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

enum class BePopupPosition { Above, Below, AtLeft, AtRight }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

data class BePopupRelativePoint(val componentId: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

sealed class BePopupPositionContext

data class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()

class BePopupPositionDataContextContext : BePopupPositionContext()

class BePopupPositionFocusContext : BePopupPositionContext()

data class BePopupPositionActiveWindowContext(val projectId: RdProjectId?) : BePopupPositionContext()

data class BePopupPositionScreenPointContext(val x: Int, val y: Int, val position: BePopupPosition? = null) : BePopupPositionContext()

open class BePopupPositionEditorContext(textControlId: TextControlId, position: BePopupPosition? = null) : BePopupPositionContext()

class BePopupPositionEditorAnchorContext(anchor: BeEditorAnchor, textControlId: TextControlId, position: BePopupPosition? = null) :
  BePopupPositionEditorContext(textControlId, position)

data class BePopupPositionEditorGutterContext(val line: Int, val textControlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()

class BeAbstractPopup(content: BeControl, title: String?, context: BePopupPositionContext?) {
  val result: Property<DialogResult?> = Property(null)
  val dataId: Property<Int?> = Property(null)
  val loaded: Signal<Unit> = Signal()
  val resize: Signal<BeControlSize> = Signal()
  val isBound: Boolean = false
}

class BeBalloonSettings(fadeoutTime: Long, hideOnClickOutside: Boolean, showCallout: Boolean)

class BeBalloon(control: BeControl, settings: BeBalloonSettings) {
  val context: Property<BePopupPositionContext?> = Property(null)
  val hideWithResult: Signal<Boolean> = Signal()
  val updateLayout: Signal<Unit> = Signal()
}
