package app.graph.view;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * The component a view draws on: its graph, then its drawables.
 */
class ViewCanvas extends JComponent
{
	private final ViewCoordinates	view;
	int								repaints;

	ViewCanvas(final ViewCoordinates view)
	{
		this.view = view;
		setFocusable(true);
	}

	/**
	 * Asks for the whole area to be drawn again.
	 */
	void repaintAll()
	{
		repaints++;
		repaint();
	}

	protected void paintComponent(final Graphics g)
	{
		view.paintView((Graphics2D)g.create());
	}
}
