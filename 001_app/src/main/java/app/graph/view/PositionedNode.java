package app.graph.view;

/**
 * A node with the position an arrangement gives it.
 */
class PositionedNode
{
	final GraphElement	element;
	double				x;
	double				y;

	PositionedNode(final GraphElement element, final double x, final double y)
	{
		this.element = element;
		this.x = x;
		this.y = y;
	}
}
