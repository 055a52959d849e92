package app.graph.view;

/**
 * The bend kinds tried, in order, for a path starting at (startX, startY).
 */
class BendPath
{
	final ViewCoordinates	context;
	final double			startX;
	final double			startY;
	final boolean			some;
	final int[]				kinds;

	BendPath(final ViewCoordinates context, final double startX, final double startY,
		final boolean some, final int... kinds)
	{
		this.context = context;
		this.startX = startX;
		this.startY = startY;
		this.some = some;
		this.kinds = kinds;
	}
}
