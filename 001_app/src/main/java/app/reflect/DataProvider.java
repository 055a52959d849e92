package app.reflect;

/**
 * Gives a value per graph element (node or edge), e.g. the port constraint of an edge.
 */
public interface DataProvider
{
	Object get(Object element);
}
