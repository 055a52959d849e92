package app.graph.view;

import app.geom.Coordinate;

/**
 * Moves bends of an edge so its segments line up with the neighbouring points: within the snap
 * distance an axis takes the neighbour's value, otherwise the grid's if there is one.
 */
class BendMoveHandler
{
	final ViewCoordinates	view;
	final SnapSettings		snapSettings;
	private final double	snapDistance;

	/**
	 * snapDistance is in screen pixels.
	 */
	BendMoveHandler(final ViewCoordinates view, final double snapDistance,
		final SnapSettings snapSettings)
	{
		this.view = view;
		this.snapDistance = snapDistance;
		this.snapSettings = snapSettings;
	}

	static double getSnapDistance(final BendMoveHandler handler)
	{
		return handler.snapDistance;
	}

	/**
	 * Where a bend dragged to (x, y) should go, given the neighbour it lines up with.
	 */
	static Coordinate getDesiredLocation(final BendMoveHandler handler, final double x,
		final double y, final double distance, final SnapSettings settings,
		final Coordinate neighbour)
	{
		return new Coordinate(snap(x, neighbour.x, distance, settings),
			snap(y, neighbour.y, distance, settings));
	}

	private static double snap(final double value, final double line, final double distance,
		final SnapSettings settings)
	{
		if(Math.abs(value - line) <= distance)
		{
			return line;
		}
		if(settings != null && settings.gridSpacing > 0)
		{
			return Math.round(value / settings.gridSpacing) * settings.gridSpacing;
		}
		return value;
	}
}
