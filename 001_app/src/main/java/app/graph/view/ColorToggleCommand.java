/*
 * Undoable change that makes a render target fully transparent and then restores it, keeping its
 * red, green and blue channels.
 */
package app.graph.view;

import java.awt.Color;

class ColorToggleCommand implements UndoListener {

    private final RenderTarget target;
    private final Color originalColor;
    private final ChangeHistory history;

    ColorToggleCommand(final ChangeHistory history,
                       final RenderTarget target) {
        this.history = history;
        this.target = target;
        // Captured once at construction, so revert restores the colour held then, not any colour
        // set later.
        originalColor = target.getColor();
    }

    public void apply() {
        // Alpha 0 with the original channels, and the target is flagged as changed.
        target.setColor(new Color(originalColor.getRed(),
                                  originalColor.getGreen(),
                                  originalColor.getBlue(),
                                  0));
        target.setChanged(true);
    }

    public void revert() {
        target.setColor(originalColor);
        target.setChanged(true);
    }
}
