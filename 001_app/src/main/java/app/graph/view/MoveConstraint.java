/*
 * Base for constraints that correct a point while it is moved. Subclasses implement adjust, which
 * rewrites the proposed location and returns axis bits, and isSatisfied, which checks a location
 * without changing it. Constraints sort by their coordinate, and each carries a default position
 * and optional user data. The static factories build FixedCoordinateConstraint instances.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.geom.Coordinate;

public abstract class MoveConstraint implements Comparable
{
	private double	coordinate;

	/**
	 * Bit flags: BOTH is the OR of the two axis bits (3), so callers can mask out a single axis.
	 */
	public static final byte X_AXIS = 1;
	public static final byte Y_AXIS = 2;
	public static final byte BOTH = X_AXIS | Y_AXIS;
	public static final byte NONE = 0;

	/**
	 * Built with a non-null Paintable, so its own construction never reads DEFAULT, which is still
	 * null at that moment.
	 */
	public static final MoveConstraint DEFAULT = new DefaultMoveConstraint(0, new BasicPaintable());
	
	private Paintable defaultPosition;
	private Object userData;
	
	protected MoveConstraint(double coordinate)
	{
		this(coordinate, null);
	}

	protected MoveConstraint(double coordinate, Paintable defaultPosition)
	{
		this(coordinate,defaultPosition,null);
	}
	
	protected MoveConstraint(double coordinate, Paintable defaultPosition, Object userData)
	{
		this.coordinate = coordinate;
		// A null position falls back to the Paintable that DEFAULT was built with.
		this.defaultPosition = defaultPosition != null ? defaultPosition :
			DEFAULT.getDefaultPosition(null, null);
		this.userData = userData;
	}

	public Object getUserData()
	{
		return userData;
	}
	
	protected void setUserData(Object userData)
	{
		this.userData = userData;
	}
	
	public double getCoordinate()
	{
		return coordinate;
	}

	public abstract byte adjust(Coordinate point, Point2D.Double newLocation,
			byte oldRestriction);

	public abstract boolean isSatisfied(Coordinate oldLocation, Coordinate newLocation,
			byte restrictions);

	/**
	 * The cast throws ClassCastException for a non-MoveConstraint argument; the order is whatever
	 * Comparisons.compare gives for the two coordinates.
	 */
	public int compareTo(Object o)
	{
		MoveConstraint otherConstraint = (MoveConstraint)o;
		return app.util.Comparisons.compare(getCoordinate(), otherConstraint
		        .getCoordinate());
	}
	
	/**
	 * The base version ignores both arguments and returns the stored position.
	 */
	public Paintable getDefaultPosition(Viewport viewport, Coordinate nodeCenter)
	{
		return defaultPosition;
	}

	/**
	 * setX true pins x and false pins y; coordinate is only the sort key used by compareTo.
	 */
	public static MoveConstraint createFixed(final double coordinate,
			final Paintable defaultPosition, final boolean setX,
			final double fixedCoordinate)
	{
		return new FixedCoordinateConstraint(coordinate, defaultPosition, setX, fixedCoordinate,
			null);
	}
	
	public static MoveConstraint createFixedWithData(final double coordinate,
		final Paintable defaultPosition, final boolean setX,
		final double fixedCoordinate, final Object userData)
	{
		return new FixedCoordinateConstraint(coordinate, defaultPosition, setX, fixedCoordinate,
			userData);
	}
}
