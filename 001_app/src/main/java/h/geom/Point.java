package h.geom;

/**
 * A Coordinate under the name the animation code uses for end points.
 */
public class Point extends Coordinate
{
	public Point(final double x, final double y)
	{
		super(x, y);
	}
}
