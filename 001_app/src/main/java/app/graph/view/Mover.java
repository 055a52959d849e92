package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Marks the pointer position during a drag with a small cross.
 */
class Mover
{
	private boolean	active;

	boolean isActive()
	{
		return active;
	}

	void setActive(final boolean active)
	{
		this.active = active;
	}

	Paintable createDrawable()
	{
		return new Marker();
	}

	/**
	 * Puts a drawable made by createDrawable at (x, y) and repaints the view.
	 */
	void moveTo(final ViewCoordinates view, final double x, final double y,
		final Paintable drawable)
	{
		if(drawable instanceof Marker)
		{
			((Marker)drawable).x = x;
			((Marker)drawable).y = y;
		}
		view.updateView();
	}

	static final class Marker implements Paintable
	{
		double	x;
		double	y;

		public void paint(final Graphics2D graphics)
		{
			graphics.setColor(Color.DARK_GRAY);
			graphics.drawLine((int)x - 4, (int)y, (int)x + 4, (int)y);
			graphics.drawLine((int)x, (int)y - 4, (int)x, (int)y + 4);
		}

		public Rectangle getBounds()
		{
			return new Rectangle((int)x - 4, (int)y - 4, 9, 9);
		}
	}
}
