package app.graph.view;

import java.util.EventObject;

/**
 * Something that happened on a view; the source is the view.
 */
class ViewEvent extends EventObject
{
	ViewEvent(final Object source)
	{
		super(source);
	}
}
