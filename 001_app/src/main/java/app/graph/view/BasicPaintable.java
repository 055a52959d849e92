package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws nothing and covers no area.
 */
class BasicPaintable implements Paintable
{
	public void paint(final Graphics2D graphics)
	{
	}

	public Rectangle getBounds()
	{
		return new Rectangle();
	}
}
