package app.graph.view;

import app.geom.Box;

/**
 * A text shown in a box of the view.
 */
class TextLabel
{
	private final String	text;
	private final Box		box;

	TextLabel(final String text, final Box box)
	{
		this.text = text;
		this.box = box;
	}

	Box getBox()
	{
		return box;
	}
}
