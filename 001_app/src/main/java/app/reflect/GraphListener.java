package app.reflect;

/**
 * Told of graph changes.
 */
public interface GraphListener
{
	void onGraphEvent(GraphEvent event);
}
