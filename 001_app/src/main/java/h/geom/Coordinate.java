package h.geom;

/**
 * The model Coordinate under the name the animation code uses.
 */
public class Coordinate extends app.geom.Coordinate
{
	public Coordinate(final double x, final double y)
	{
		super(x, y);
	}
}
