package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Cursor over a snapshot of edges; edge() and current() give the same element.
 */
public class EdgeCursor
{
	private final List<Edge>	edges;
	private int					position;

	EdgeCursor(final List<Edge> edges)
	{
		this.edges = new ArrayList<>(edges);
	}

	public boolean ok()
	{
		return position >= 0 && position < edges.size();
	}

	public void next()
	{
		position++;
	}

	public void toFirst()
	{
		position = 0;
	}

	public Edge edge()
	{
		return edges.get(position);
	}

	public Edge current()
	{
		return edge();
	}
}
