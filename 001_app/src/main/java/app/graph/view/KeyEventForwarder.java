/*
 * Turns key presses and releases on a graph panel into synthetic mouse events, so the drag or move
 * handling runs again with the key event's modifiers. If the panel's last event is newer than its
 * press event, the last event is replayed as a drag; otherwise the press is replayed as a move.
 * Either way it is replayed one millisecond later. A release of the panel's bound key can stop a
 * drag, and once no key is bound the listener removes itself from the canvas.
 */
package app.graph.view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

class KeyEventForwarder implements KeyListener {

    private final GraphPanel panel;

    KeyEventForwarder(final GraphPanel panel) {
        this.panel = panel;
    }

    private void forwardAsMouse(final KeyEvent event) {
		// Skips when the panel is disabled, when the event's masked modifier bits already match
		// the panel's held state so nothing changed, or when no press or last event is recorded.
		if (!panel.isEnabled() || ((event.getModifiers() & panel.getModifierMask()) != 0) == GraphPanel.isModifierHeld(panel) ||
				panel.pressEvent == null || panel.lastEvent == null) {
			return;
		}
        if (panel.pressEvent.getWhen() < panel.lastEvent.getWhen()) {
            // A drag at or after the last event means the panel already saw a newer position, so
            // nothing is replayed.
            if (panel.lastDragEvent != null && panel.lastDragEvent.getWhen() >= panel.lastEvent.getWhen()) {
                return;
            }
            // Copies the last event's component, id and position, with its time plus 1, a zero
            // click count and no popup trigger.
            MouseEvent advanced = new MouseEvent(panel.lastEvent.getComponent(),
                                                          panel.lastEvent.getID(),
                                                          panel.lastEvent.getWhen() + 1L,
                                                          event.getModifiersEx(),
                                                          panel.lastEvent.getX(),
                                                          panel.lastEvent.getY(),
                                                          0,
                                                          false);
            panel.mouseDragged(advanced);
            if (!GraphElement.traceEnabled) {
                return;
            }
        }
        // The same guard as above, here measured against the press event.
        if (panel.lastDragEvent != null && panel.lastDragEvent.getWhen() >= panel.pressEvent.getWhen()) {
            return;
        }
        MouseEvent advanced = new MouseEvent(panel.pressEvent.getComponent(),
                                                      panel.pressEvent.getID(),
                                                      panel.pressEvent.getWhen() + 1L,
                                                      event.getModifiersEx(),
                                                      panel.pressEvent.getX(),
                                                      panel.pressEvent.getY(),
                                                      0,
                                                      false);
        panel.mouseMoved(advanced);
    }

    public void keyTyped(final KeyEvent event) {
    }

    public void keyPressed(final KeyEvent event) {
        forwardAsMouse(event);
    }

    public void keyReleased(final KeyEvent event) {
        forwardAsMouse(event);
        // Stops the drag only when the panel is idle and a non-zero bound key code equals the
        // released key.
        if (!GraphPanel.isBusy(panel) && GraphPanel.isKeyBound(panel) &&
            GraphPanel.getKeyCode(panel) != 0 && event.getKeyCode() == GraphPanel.getKeyCode(panel)) {
            panel.stopDrag();
        }
        // With no key bound, the listener detaches and clears the panel's pending key, so it has
        // to be added again for a later binding.
        if (!GraphPanel.isKeyBound(panel)) {
            panel.canvas.removeKeyListener(this);
            GraphPanel.setPendingKey(panel, null);
        }
    }
}
