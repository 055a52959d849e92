package app.geom;

/**
 * A Coordinate under the name the layout code uses.
 */
public class Point extends Coordinate
{
	public Point(final double x, final double y)
	{
		super(x, y);
	}

	/**
	 * This point shifted by dx, dy.
	 */
	public Point moveBy(final double dx, final double dy)
	{
		return new Point(x + dx, y + dy);
	}
}
