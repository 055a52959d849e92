/*
 * A move constraint that snaps a dragged port-side location toward the spot PortSideInfo picks for
 * the offset from the editor's reference point. isSatisfied returns false in every case.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.geom.Coordinate;

class PortSideMoveConstraint extends MoveConstraint
{
	private final PortSideInfo			info;
	private final byte type;
	private final GraphEditor			owner;

	PortSideMoveConstraint(final GraphEditor owner, final double coordinate,
		final PortSideInfo info, final byte type)
	{
		super(coordinate);
		this.owner = owner;
		this.info = info;
		this.type = type;
	}

	public boolean isSatisfied(Coordinate oldLocation, Coordinate newLocation,
			byte restrictions)
	{
		return false;
	}

	/**
	 * Takes the offset of the proposed location from the reference point, asks info for the
	 * desired location, and builds a SnapContext around the reference point. refPoint and
	 * oldRestriction are not read.
	 */
	public byte adjust(Coordinate refPoint, Point2D.Double newLocation,
			byte oldRestriction)
	{
		final double refX = newLocation.x;
		final double refY = newLocation.y;

		final double dx = refX - GraphEditor.getReferencePoint(owner).x;
		final double dy = refY - GraphEditor.getReferencePoint(owner).y;

		final Coordinate desiredLocation = info.getDesiredLocation(dx,dy);

		final SnapContext helper = new SnapContext(
				GraphEditor.getReferencePoint(owner), refX, refY);
		
		final Coordinate nodeCenter = info.getNodeCenter();

		// For NONE, y becomes the vertically snapped desired y relative to the node centre. For
		// X_AXIS, x becomes the horizontally snapped desired x. Any other type leaves the location
		// as it was.
		switch(type)
		{
			case NONE:
				newLocation.setLocation(refX, helper.vertical.snap(desiredLocation.getY() - nodeCenter.getY()));
				if(GraphElement.globalFlag)
				{
					newLocation.setLocation(helper.horizontal.snap(desiredLocation.getX() - nodeCenter.getX()), refY);
				}
				break;
			case X_AXIS:
				newLocation.setLocation(helper.horizontal.snap(desiredLocation.getX() - nodeCenter.getX()), refY);
				break;
			default:
				break;
		}

		// Compares the unsnapped offset with the desired location: offset (5,0) against desired
		// (5,3) returns Y_AXIS.
		if(dx != desiredLocation.getX())
		{
			if(dy != desiredLocation.getY())
			{
				return BOTH;
			}
			return X_AXIS;
		}
		if(dy != desiredLocation.getY())
		{
			return Y_AXIS;
		}
		return NONE;
	}
}
