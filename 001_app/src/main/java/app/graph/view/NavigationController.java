package app.graph.view;

import javax.swing.Icon;

/**
 * Pans a view in steps; each direction has its own PanAction.
 */
class NavigationController
{
	final GraphView			graph;
	private final double	scrollStep;
	private final boolean	scaleWithZoom;

	/**
	 * scaleWithZoom keeps the on-screen step constant by dividing it by the zoom.
	 */
	NavigationController(final GraphView graph, final double scrollStep,
		final boolean scaleWithZoom)
	{
		this.graph = graph;
		this.scrollStep = scrollStep;
		this.scaleWithZoom = scaleWithZoom;
	}

	double getScrollStep()
	{
		return scrollStep;
	}

	static boolean scalesWithZoom(final NavigationController controller)
	{
		return controller.scaleWithZoom;
	}

	/**
	 * The action panning in one of the TraversalStrategy directions UP, DOWN, RIGHT, LEFT.
	 */
	PanAction createAction(final int direction, final Icon icon)
	{
		return new PanAction(this, (byte)direction, icon);
	}
}
