package app.graph.view;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Follows a drag or animation on one view: the drawables it shows, the elements attached to it
 * and the buffer it works on. update repaints the view.
 */
class DragDetector
{
	private final ViewCoordinates		view;
	private final List<Paintable>		drawables	= new ArrayList<>();
	private final Set<GraphElement>		attached	= new LinkedHashSet<>();
	private NodeBuffer					buffer;

	DragDetector(final ViewCoordinates view)
	{
		this.view = view;
	}

	void add(final Paintable drawable)
	{
		drawables.add(drawable);
	}

	void update()
	{
		view.updateView();
	}

	void attach(final GraphElement element)
	{
		attached.add(element);
	}

	void detach(final GraphElement element)
	{
		attached.remove(element);
	}

	boolean isAttached(final GraphElement element)
	{
		return attached.contains(element);
	}

	void prepare(final NodeBuffer buffer)
	{
		this.buffer = buffer;
	}
}
