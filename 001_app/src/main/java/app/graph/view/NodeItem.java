package app.graph.view;

/**
 * A node offered for dragging: the element a drop copies.
 */
final class NodeItem
{
	private final GraphElement	element;

	NodeItem(final GraphElement element)
	{
		this.element = element;
	}

	GraphElement getElement()
	{
		return element;
	}
}
