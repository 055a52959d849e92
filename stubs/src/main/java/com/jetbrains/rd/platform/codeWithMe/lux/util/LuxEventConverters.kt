// Stand-in for the rd platform's converters of Lux input events to AWT events on a target window.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Component
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import java.awt.event.WindowEvent
import java.text.AttributedString
import javax.swing.SwingUtilities

@Suppress("UNUSED_PARAMETER")
fun LxKeyEvent.fromLx(clientId: ClientId, target: Window): AWTEvent =
  KeyEvent(focusTarget(target), id, time, modifiers, keyCode, keyChar)

@Suppress("UNUSED_PARAMETER")
fun LxMouseEventBase.fromLx(clientId: ClientId, target: Window, popupTrigger: Boolean, refEvent: MouseEvent?): AWTEvent {
  val component = SwingUtilities.getDeepestComponentAt(target, x, y) ?: target
  val point = SwingUtilities.convertPoint(target, x, y, component)
  val time = System.currentTimeMillis()
  val id = when (type) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
    LxMouseEventType.Wheel -> MouseEvent.MOUSE_WHEEL
  }
  if (id == MouseEvent.MOUSE_WHEEL) {
    return MouseWheelEvent(component, id, time, modifiers, point.x, point.y, clickCount, popupTrigger,
                           MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, button)
  }
  // a drag goes on in the component the press started in
  val source = if (type == LxMouseEventType.Dragged) refEvent?.component ?: component else component
  val sourcePoint = SwingUtilities.convertPoint(target, x, y, source)
  return MouseEvent(source, id, time, modifiers, sourcePoint.x, sourcePoint.y, clickCount, popupTrigger, button)
}

@Suppress("UNUSED_PARAMETER")
fun LxInputMethodEvent.fromLx(clientId: ClientId, target: Window): AWTEvent =
  InputMethodEvent(focusTarget(target), InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, AttributedString(text).iterator, committedCount, null, null)

@Suppress("UNUSED_PARAMETER")
fun LxWindowEvent.fromLx(clientId: ClientId, target: Window, resolve: (LxWindowRef?) -> Window?): AWTEvent =
  WindowEvent(target, id, resolve(opposite))

private fun focusTarget(window: Window): Component = window.mostRecentFocusOwner ?: window
