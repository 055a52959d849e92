package app.graph.view;

import h.geom.Coordinate;
import h.geom.Point;
import h.geom.Shape;

/**
 * Target geometry of a node animation: its x and y coordinates and the points it moves between.
 */
class Geometry implements Shape
{
	private final Coordinate	xCoordinate;
	private final Coordinate	yCoordinate;
	private final Point			fromPoint;
	private final Point			toPoint;

	Geometry(final Coordinate xCoordinate, final Coordinate yCoordinate, final Point fromPoint,
		final Point toPoint)
	{
		this.xCoordinate = xCoordinate;
		this.yCoordinate = yCoordinate;
		this.fromPoint = fromPoint;
		this.toPoint = toPoint;
	}

	static Coordinate getXCoordinate(final Geometry geometry)
	{
		return geometry.xCoordinate;
	}

	static Coordinate getYCoordinate(final Geometry geometry)
	{
		return geometry.yCoordinate;
	}

	static Point getFromPoint(final Geometry geometry)
	{
		return geometry.fromPoint;
	}

	static Point getToPoint(final Geometry geometry)
	{
		return geometry.toPoint;
	}
}
