/*
 * A move constraint that pins x to the owner's anchor x. adjust records in stationary whether
 * X_AXIS was unrestricted before the call, and isSatisfied requires that flag, x on the anchor and
 * y off it.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.geom.Coordinate;

class XAxisMoveConstraint extends MoveConstraint
{
	boolean							stationary;
	private final NodeArranger				owner;

	XAxisMoveConstraint(final NodeArranger owner, final double coordinate,
		final Paintable defaultPosition)
	{
		super(coordinate, defaultPosition);
		this.owner = owner;
	}

	public boolean isSatisfied(Coordinate oldLocation, Coordinate newLocation,
			byte restrictions)
	{
		return (stationary && newLocation.x == owner
				.getAnchor().x && newLocation.y != owner
				.getAnchor().y);

	}

	/**
	 * Returns the incoming restrictions with X_AXIS added: Y_AXIS becomes BOTH and sets stationary
	 * to true.
	 */
	public byte adjust(Coordinate refPoint, Point2D.Double newLocation,
			byte oldRestriction)
	{
		stationary = !((oldRestriction & X_AXIS) != 0);
		newLocation.x = owner
				.getAnchor().x;
		return (byte)(oldRestriction | X_AXIS);
	}
}
