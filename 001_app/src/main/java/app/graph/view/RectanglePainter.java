/*
 * Paints a rectangle given as integer x, y, width and height.
 */
package app.graph.view;

import java.awt.Graphics2D;

public interface RectanglePainter {

	void paint(Graphics2D graphics, int x, int y, int width, int height);
}
