package app.layout;

import app.geom.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bend points of a routed edge, from source to target.
 */
public class EdgePath
{
	private final List<Point>	points	= new ArrayList<>();

	public void addPoint(final double x, final double y)
	{
		points.add(new Point(x, y));
	}

	public void clearPoints()
	{
		points.clear();
	}

	public int pointCount()
	{
		return points.size();
	}

	public List<Point> points()
	{
		return Collections.unmodifiableList(points);
	}
}
