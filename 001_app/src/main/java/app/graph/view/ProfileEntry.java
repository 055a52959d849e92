package app.graph.view;

/**
 * One named routing profile: a strategy object per slot; only the name is set on construction.
 */
final class ProfileEntry
{
	final String	name;
	RouteOptions	routeOptions;
	NodeRenderer	nodeRenderer;
	NodeHandler		nodeHandler;
	EdgeHandler		edgeHandler;
	PathHandler		pathHandler;
	PathCalculator	pathCalculator;
	CornerHandler	cornerHandler;
	ShapeHandler	shapeHandler;
	SpacingPolicy	spacingPolicy;
	RouteStyle		routeStyle;
	BendHandler		bendHandler;
	ObstacleModel	obstacleModel;
	GridModel		gridModel;
	PortHandler		portHandler;
	LayoutHandler	layoutHandler;
	RouteCalculator	routeCalculator;

	ProfileEntry(final String name)
	{
		this.name = name;
	}
}
