// Stand-in for the generated LxEvent: an input event sent to a backend panel (key, mouse, input method or window event).
package com.jetbrains.rd.ide.model

sealed class LxEvent

data class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int, val time: Long) : LxEvent()

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited, Wheel }

open class LxMouseEventBase(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, val modifiers: Int) : LxEvent()

class LxMouseEvent(type: LxMouseEventType, x: Int, y: Int, button: Int, clickCount: Int, modifiers: Int) :
  LxMouseEventBase(type, x, y, button, clickCount, modifiers)

data class LxInputMethodEvent(val text: String, val committedCount: Int, val selectPreviousCharacter: Boolean) : LxEvent()

data class LxWindowEvent(val id: Int, val opposite: LxWindowRef?) : LxEvent()
