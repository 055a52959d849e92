package app.reflect;

import java.util.EventObject;

/**
 * Change of a graph, told by a numeric type.
 */
public class GraphEvent extends EventObject
{
	private final int	type;

	public GraphEvent(final Object source, final int type)
	{
		super(source);
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
