/*
 * A move constraint that pins one axis of a moved point to a fixed value: x when horizontal is
 * true, y otherwise.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.geom.Coordinate;

class FixedCoordinateConstraint extends MoveConstraint
{
	private final boolean	horizontal;
	private final double	value;

	public FixedCoordinateConstraint(double coordinate, Paintable defaultPosition, boolean horizontal, double value, Object userData)
	{
		super(coordinate, defaultPosition, userData);
		this.horizontal = horizontal;
		this.value = value;
	}

	/**
	 * Sets the pinned axis and adds that axis's bit to the incoming restrictions, e.g.
	 * restrictions Y_AXIS with horizontal true returns BOTH.
	 */
	public byte adjust(Coordinate oldLocation, Point2D.Double newLocation,
		byte restrictions)
	{
		if(horizontal)
		{
			newLocation.x = value;
			return (byte)(restrictions | X_AXIS);
		}
		else
		{
			newLocation.y = value;
			return (byte)(restrictions | Y_AXIS);
		}
	}

	/**
	 * Checks only the pinned axis, using exact double equality.
	 */
	public boolean isSatisfied(Coordinate oldLocation, Coordinate newLocation,
		byte restrictions)
	{
		if(horizontal)
		{
			return newLocation.x == value;
		}
		else
		{
			return newLocation.y == value;
		}
	}
}
