package app.graph.view;

/**
 * One named node port configuration; only the name is set on construction.
 */
final class NodePortConfiguration
{
	final String			name;
	PortPainter				painter;
	PortContainsTest		containsTest;
	PortBoundsProvider		boundsProvider;
	PortIntersectionTest	intersectionTest;
	PortLocationProvider	locationProvider;
	PortSelectionHandler	selectionHandler;
	PortStyleHandler		styleHandler;

	NodePortConfiguration(final String name)
	{
		this.name = name;
	}
}
