package app.graph.view;

import javax.swing.SwingUtilities;

/**
 * Repaints a view, now or later on the event thread.
 */
class SwingRefresher
{
	private final ViewCoordinates	view;

	SwingRefresher(final ViewCoordinates view)
	{
		this.view = view;
	}

	void refresh()
	{
		view.updateView();
	}

	void refreshLater()
	{
		SwingUtilities.invokeLater(new DeferredRefresh(this));
	}
}
