package app.graph.view;

/**
 * Sets up a router configuration for its ports when a profile is applied.
 */
public interface PortHandler
{
	void configure(RouterConfig config);
}
