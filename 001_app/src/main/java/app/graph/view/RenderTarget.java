package app.graph.view;

import java.awt.Color;

/**
 * Something drawn in one colour that can be marked as changed for a repaint.
 */
public interface RenderTarget
{
	Color getColor();

	void setColor(Color color);

	void setChanged(boolean changed);
}
