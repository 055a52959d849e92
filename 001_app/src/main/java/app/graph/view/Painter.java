package app.graph.view;

import java.awt.Graphics2D;

/**
 * Draws a whole graph model.
 */
interface Painter
{
	void paint(Graphics2D graphics, GraphModel graph);
}
