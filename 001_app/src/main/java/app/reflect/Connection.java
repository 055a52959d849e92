package app.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store attached to a model, e.g. the values routers share through it.
 */
public class Connection
{
	private final Map<Object, Object>	values	= new HashMap<>();

	public Object get(final Object key)
	{
		return values.get(key);
	}

	public void put(final Object key, final Object value)
	{
		values.put(key, value);
	}

	public void remove(final Object key)
	{
		values.remove(key);
	}
}
