package app.graph.view;

/**
 * The visible part of a graph in world coordinates at some zoom.
 */
public interface Viewport
{
	double getZoom();
}
