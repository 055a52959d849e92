package app.graph.view;

import javax.swing.event.HyperlinkListener;

/**
 * Hands the hyperlink events of a label to a listener, as events of the view.
 */
class LinkSupport
{
	HyperlinkListener forward(final HyperlinkListener callback, final ViewEvent event,
		final TextLabel label)
	{
		return new HyperlinkForwarder(this, callback, event, label);
	}
}
