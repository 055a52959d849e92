package app.graph.view;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Which hook follows each element while an animation moves it.
 */
final class AnimationUtils
{
	private static final Map<GraphElement, DragDetector>	HOOKS	= new IdentityHashMap<>();

	private AnimationUtils()
	{
	}

	static synchronized void register(final GraphElement element, final DragDetector hook)
	{
		HOOKS.put(element, hook);
	}

	/**
	 * Only the hook registered for the element is removed.
	 */
	static synchronized void unregister(final GraphElement element, final DragDetector hook)
	{
		HOOKS.remove(element, hook);
	}

	static synchronized DragDetector hookOf(final GraphElement element)
	{
		return HOOKS.get(element);
	}
}
