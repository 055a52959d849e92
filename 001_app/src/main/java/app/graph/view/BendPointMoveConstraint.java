/*
 * A move constraint that pulls a dragged bend point onto the location BendMoveHandler computes for
 * it. Both adjust and isSatisfied measure the offset from the bend's starting coordinates.
 * bendInfo turns that offset into a relation, and getDesiredLocation returns the snapped target.
 * The snap distance is divided by the view zoom, so a snap distance of 10 at zoom 2 becomes 5
 * model units.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.geom.Coordinate;

class BendPointMoveConstraint extends MoveConstraint
{
	private final Coordinate		initialCoordinates;
	private final BendMoveHandler			owner;
	private final BendInfo		bendInfo;

	BendPointMoveConstraint(final BendMoveHandler owner, final double coordinate,
		final Paintable defaultPosition,
		final Coordinate initialCoordinates, final BendInfo bendInfo)
	{
		super(coordinate, defaultPosition);
		this.owner = owner;
		this.initialCoordinates = initialCoordinates;
		this.bendInfo = bendInfo;
	}

	/**
	 * Overwrites newLocation with the desired location and returns BOTH when either axis differed,
	 * otherwise NONE. oldLocation and restrictions are not consulted.
	 */
	public byte adjust(Coordinate oldLocation, Point2D.Double newLocation,
		final byte restrictions)
	{
		// offset from the initial bend location
		final double dx = newLocation.x - initialCoordinates.x;
		final double dy = newLocation.y - initialCoordinates.y;

		// desired bend location for this offset
		final Coordinate desiredLocation = BendMoveHandler.getDesiredLocation(owner,
				newLocation.x, newLocation.y,
				BendMoveHandler.getSnapDistance(owner)
						/ owner.view.getZoom(), owner.snapSettings, bendInfo
						.relation(dx, dy));

		byte rVal = NONE;
		if(newLocation.x != desiredLocation.x
				|| newLocation.y != desiredLocation.y)
		{
			rVal = BOTH;
			newLocation.x = desiredLocation.x;
			newLocation.y = desiredLocation.y;
		}

		return rVal;
	}

	/**
	 * Recomputes the same desired location without changing anything and reports whether
	 * newLocation already equals it.
	 */
	public boolean isSatisfied(Coordinate oldLocation, Coordinate newLocation,
		byte restrictions)
	{
		final double dx = newLocation.x - initialCoordinates.x;
		final double dy = newLocation.y - initialCoordinates.y;
		final Coordinate desiredLocation = BendMoveHandler.getDesiredLocation(owner,
				newLocation.x, newLocation.y,
				BendMoveHandler.getSnapDistance(owner)
						/ owner.view.getZoom(), owner.snapSettings, bendInfo
						.relation(dx, dy));
		return desiredLocation.equals(newLocation);
	}
}
