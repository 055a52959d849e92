/*
 * Rewraps each incoming hyperlink event as a LabelHyperlinkEvent and passes it to the callback.
 * The new event takes its source from the stored ViewEvent, copies the type, URL, description and
 * source element, and carries the TextLabel.
 */
package app.graph.view;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkForwarder implements HyperlinkListener
{
	private final HyperlinkListener	callback;
	private final ViewEvent			event;
	private final TextLabel				component;
	private final LinkSupport owner;

	HyperlinkForwarder(final LinkSupport owner,
		final HyperlinkListener callback, final ViewEvent event,
		final TextLabel component)
	{
		this.owner = owner;
		this.callback = callback;
		this.event = event;
		this.component = component;
	}

	public void hyperlinkUpdate(final HyperlinkEvent e)
	{
		callback.hyperlinkUpdate(new LabelHyperlinkEvent(
				event.getSource(), e.getEventType(),
				e.getURL(), e.getDescription(), e
						.getSourceElement(), component));
	}
}
