package app.graph.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.KeyStroke;

import app.geom.Box;
import app.reflect.TreeNode;

/**
 * Mouse handling of a view: records the press and the latest events, tracks whether the
 * modifier is held, and draws the marker of one node or one label.
 */
class GraphPanel
{
	final ViewCanvas		canvas;
	private final GraphView	view;
	private boolean			enabled		= true;
	private int				modifierMask	= InputEvent.SHIFT_MASK;
	private boolean			modifierHeld;
	private boolean			busy;
	private KeyStroke		pendingKey;
	MouseEvent				pressEvent;
	MouseEvent				lastEvent;
	MouseEvent				lastDragEvent;
	private Object			trackedGraph;
	private boolean			markerVisible;
	private boolean			labelMarkerEnabled;
	private TextLabel		markedLabel;
	private TreeNode		markedNode;

	GraphPanel(final GraphView view)
	{
		this.view = view;
		this.canvas = view.getCanvas();
		view.addDrawable(new SelectionOverlay(this));
	}

	GraphModel getGraph()
	{
		return view.getGraph();
	}

	boolean isEnabled()
	{
		return enabled;
	}

	void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}

	int getModifierMask()
	{
		return modifierMask;
	}

	static boolean isModifierHeld(final GraphPanel panel)
	{
		return panel.modifierHeld;
	}

	static boolean isBusy(final GraphPanel panel)
	{
		return panel.busy;
	}

	static boolean isKeyBound(final GraphPanel panel)
	{
		return panel.pendingKey != null;
	}

	static int getKeyCode(final GraphPanel panel)
	{
		return panel.pendingKey.getKeyCode();
	}

	static void setPendingKey(final GraphPanel panel, final KeyStroke key)
	{
		panel.pendingKey = key;
	}

	/**
	 * Starts a drag; with a key, releasing that key ends it and a KeyEventForwarder replays the
	 * modifier changes meanwhile.
	 */
	void mousePressed(final MouseEvent event, final KeyStroke key)
	{
		pressEvent = event;
		lastEvent = event;
		track(event);
		if(key != null && pendingKey == null)
		{
			pendingKey = key;
			canvas.addKeyListener(new KeyEventForwarder(this));
		}
	}

	void mouseDragged(final MouseEvent event)
	{
		lastEvent = event;
		track(event);
	}

	void mouseMoved(final MouseEvent event)
	{
		lastEvent = event;
		track(event);
	}

	private void track(final MouseEvent event)
	{
		modifierHeld = (event.getModifiers() & modifierMask) != 0;
	}

	/**
	 * Ends the drag and frees the key bound to it.
	 */
	void stopDrag()
	{
		pressEvent = null;
		pendingKey = null;
	}

	static Object getTrackedGraph(final GraphPanel panel)
	{
		return panel.trackedGraph;
	}

	void setTrackedGraph(final Object graph)
	{
		trackedGraph = graph;
	}

	void updateState()
	{
		view.updateView();
	}

	static boolean isMarkerVisible(final GraphPanel panel)
	{
		return panel.markerVisible;
	}

	boolean isLabelMarkerEnabled()
	{
		return labelMarkerEnabled;
	}

	static TextLabel getMarkedLabel(final GraphPanel panel)
	{
		return panel.markedLabel;
	}

	static TreeNode getMarkedNode(final GraphPanel panel)
	{
		return panel.markedNode;
	}

	void setMarker(final TreeNode node, final TextLabel label, final boolean labelMarkerEnabled)
	{
		markedNode = node;
		markedLabel = label;
		this.labelMarkerEnabled = labelMarkerEnabled;
		markerVisible = node != null || label != null;
	}

	/**
	 * The element's box grown by 3 on every side.
	 */
	Shape getMarkerShape(final GraphElement element)
	{
		return new Rectangle2D.Double(element.getX() - 3, element.getY() - 3,
			element.getWidth() + 6, element.getHeight() + 6);
	}

	void paintNodeMarker(final Graphics2D graphics, final GraphElement element)
	{
		graphics.setColor(Color.BLUE);
		graphics.setStroke(new BasicStroke(2f));
		graphics.draw(getMarkerShape(element));
	}

	void paintLabelMarker(final Graphics2D graphics, final TextLabel label)
	{
		final Box box = label.getBox();
		graphics.setColor(Color.ORANGE);
		graphics.setStroke(new BasicStroke(2f));
		graphics.draw(new Rectangle2D.Double(box.x(), box.y(), box.width(), box.height()));
	}
}
