package app.event;

import java.util.EventObject;

/**
 * Change of routing state, told by a numeric type.
 */
public class RouteEvent extends EventObject
{
	private final int	type;

	public RouteEvent(final Object source, final int type)
	{
		super(source);
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
