package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.reflect.Graph;
import app.reflect.TreeNode;

/**
 * A graph whose nodes are drawn by GraphElements, plus the edits still open on it.
 */
public class GraphModel
{
	private Graph								graph		= new Graph();
	private final Map<TreeNode, GraphElement>	elements	= new LinkedHashMap<>();
	private final List<EditWrapper>				openEdits	= new ArrayList<>();
	private ViewCoordinates						defaultView;

	/**
	 * Adds a node drawn by the given element and returns it.
	 */
	public TreeNode createNode(final GraphElement element)
	{
		final TreeNode node = graph.createNode();
		elements.put(node, element);
		element.node = node;
		return node;
	}

	public GraphElement getElement(final TreeNode node)
	{
		return elements.get(node);
	}

	public Collection<GraphElement> elements()
	{
		return elements.values();
	}

	public Graph getGraph()
	{
		return graph;
	}

	/**
	 * Drops all nodes; a fresh graph takes their place.
	 */
	public void clear()
	{
		for(final GraphElement element : elements.values())
		{
			element.node = null;
		}
		elements.clear();
		graph = new Graph();
	}

	/**
	 * Smallest integer rectangle holding every element; without elements a rectangle of negative
	 * size, which union and add treat as no area.
	 */
	public Rectangle boundingBox()
	{
		Rectangle box = null;
		for(final GraphElement element : elements.values())
		{
			final Rectangle bounds = element.getBounds().getBounds();
			box = box == null ? bounds : box.union(bounds);
		}
		return box != null ? box : new Rectangle(0, 0, -1, -1);
	}

	void open(final EditWrapper edit)
	{
		openEdits.add(edit);
	}

	/**
	 * Reverts an edit still open on this model and closes it; other edits are ignored.
	 */
	public void cancel(final EditWrapper edit)
	{
		if(openEdits.remove(edit))
		{
			edit.undo();
		}
	}

	public ViewCoordinates getDefaultView()
	{
		return defaultView;
	}

	void setDefaultView(final ViewCoordinates view)
	{
		defaultView = view;
	}

	/**
	 * Something that draws this model; the view only tells where it is shown and may be null.
	 */
	public Paintable getRenderer(final ViewCoordinates view)
	{
		return new Paintable()
		{
			public void paint(final Graphics2D graphics)
			{
				new DefaultPainter().paint(graphics, GraphModel.this);
			}

			public Rectangle getBounds()
			{
				return boundingBox();
			}
		};
	}
}
