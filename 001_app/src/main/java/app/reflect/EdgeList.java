package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of edges; duplicates are kept. Its cells can be walked from firstCell().
 */
public class EdgeList extends CellList
{
	public void add(final Edge edge)
	{
		append(edge);
	}

	public void addEdge(final Edge edge)
	{
		append(edge);
	}

	public EdgeCursor edges()
	{
		final List<Edge> edges = new ArrayList<>();
		for(ListCell c = firstCell(); c != null; c = c.next())
		{
			edges.add((Edge)c.value());
		}
		return new EdgeCursor(edges);
	}
}
