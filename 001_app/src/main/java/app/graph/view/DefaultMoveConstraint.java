package app.graph.view;

import java.awt.geom.Point2D;

import app.geom.Coordinate;

/**
 * Leaves every location as it is and is always satisfied.
 */
class DefaultMoveConstraint extends MoveConstraint
{
	DefaultMoveConstraint(final double coordinate, final Paintable defaultPosition)
	{
		super(coordinate, defaultPosition);
	}

	public byte adjust(final Coordinate point, final Point2D.Double newLocation,
		final byte oldRestriction)
	{
		return oldRestriction;
	}

	public boolean isSatisfied(final Coordinate oldLocation, final Coordinate newLocation,
		final byte restrictions)
	{
		return true;
	}
}
