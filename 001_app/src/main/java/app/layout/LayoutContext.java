package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what a layout run over one graph produced: the edges it routed, in order.
 */
public class LayoutContext
{
	private final Object		graph;
	private final List<Object>	routed	= new ArrayList<>();

	public LayoutContext(final Object graph)
	{
		this.graph = graph;
	}

	public void addRouted(final Object edge)
	{
		routed.add(edge);
	}

	public List<Object> getRouted()
	{
		return routed;
	}
}
