package app.graph.view;

import app.geom.Coordinate;

/**
 * A bend being moved: where it started and its two neighbouring points on the edge path.
 */
class BendInfo
{
	private final Coordinate	start;
	private final Coordinate	previous;
	private final Coordinate	next;

	BendInfo(final Coordinate start, final Coordinate previous, final Coordinate next)
	{
		this.start = start;
		this.previous = previous;
		this.next = next;
	}

	/**
	 * The neighbour closest to the bend after moving it by (dx, dy); the bend lines up with it.
	 */
	Coordinate relation(final double dx, final double dy)
	{
		final double x = start.x + dx;
		final double y = start.y + dy;
		final double toPrevious = Math.hypot(previous.x - x, previous.y - y);
		final double toNext = Math.hypot(next.x - x, next.y - y);
		return toPrevious <= toNext ? previous : next;
	}
}
