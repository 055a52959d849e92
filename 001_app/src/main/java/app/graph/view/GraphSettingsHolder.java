/*
 * Named bundle of handler slots, one per concern such as painting, hit testing, layout and
 * serialization. Only the name is set on construction, and every other field stays null until
 * assigned.
 */
package app.graph.view;

import app.graph.view.config.ConfigPart;

public final class GraphSettingsHolder
{
	final String						name;
	PaintHandler paintHandler;
	HitTestHandler hitTestHandler;
	BoundsHandler boundsHandler;
	IntersectionHandler intersectionHandler;
	SizeHandler sizeHandler;
	LabelHandler labelHandler;
	PortHandler portHandler;
	SelectionHandler selectionHandler;
	MouseHandler mouseHandler;
	KeyHandler keyHandler;
	LayoutHandler layoutHandler;
	public ConfigPart part;
	UpdateHandler updateHandler;
	StyleHandler styleHandler;
	GraphVisitor visitor;
	CloneHandler cloneHandler;
	SerializationHandler serializationHandler;

	GraphSettingsHolder(final String name)
	{
		this.name = name;
	}
}
