package app.graph.view;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/**
 * A hyperlink event that also names the label the link is in.
 */
class LabelHyperlinkEvent extends HyperlinkEvent
{
	private final TextLabel	label;

	LabelHyperlinkEvent(final Object source, final EventType type, final URL url,
		final String description, final Element element, final TextLabel label)
	{
		super(source, type, url, description, element);
		this.label = label;
	}

	TextLabel getLabel()
	{
		return label;
	}
}
