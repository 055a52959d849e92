package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a view draws, with the area it covers.
 */
public interface Paintable
{
	void paint(Graphics2D graphics);

	Rectangle getBounds();
}
