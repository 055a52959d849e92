package app.graph.view;

import java.awt.Graphics2D;

/**
 * Draws the model's elements in creation order.
 */
class DefaultPainter implements Painter
{
	public void paint(final Graphics2D graphics, final GraphModel graph)
	{
		for(final GraphElement element : graph.elements())
		{
			element.paint(graphics);
		}
	}
}
