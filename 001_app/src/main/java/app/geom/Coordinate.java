package app.geom;

/**
 * Immutable point in model coordinates; two coordinates are equal when both values are equal.
 */
public class Coordinate
{
	public final double	x;
	public final double	y;

	public Coordinate(final double x, final double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public boolean equals(final Object o)
	{
		if(!(o instanceof Coordinate))
		{
			return false;
		}
		final Coordinate other = (Coordinate)o;
		return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
	}

	public int hashCode()
	{
		return 31 * Double.hashCode(x) + Double.hashCode(y);
	}

	public String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
