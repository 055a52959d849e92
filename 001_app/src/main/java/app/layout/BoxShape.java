package app.layout;

import java.awt.geom.Rectangle2D;

/**
 * Rectangular outline of a moved item, copied from a rectangle.
 */
public final class BoxShape
{
	private final Rectangle2D.Double	bounds;

	private BoxShape(final Rectangle2D bounds)
	{
		this.bounds = new Rectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(),
			bounds.getHeight());
	}

	public static BoxShape of(final Rectangle2D bounds)
	{
		return new BoxShape(bounds);
	}

	public double getCenterX()
	{
		return bounds.getCenterX();
	}

	public double getCenterY()
	{
		return bounds.getCenterY();
	}
}
