package layout;

import app.layout.LayoutGraph;
import app.reflect.TreeNode;
import base.Node;
import geom.Rectangle;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout graph the edge router works on: its nodes are base.Node, each with a box and optional
 * margins.
 */
public class Graph extends LayoutGraph
{
	private final Map<Node, NodeMargins>	margins	= new HashMap<>();

	protected TreeNode newNode(final int index)
	{
		return new Node(this, index);
	}

	/**
	 * Creates a node with the given box.
	 */
	public Node createNode(final double x, final double y, final double width, final double height)
	{
		final Node node = (Node)createNode();
		setNodeBox(node, x, y, width, height);
		return node;
	}

	public NodeGeometry getNodeLayout(final Node node)
	{
		return nodeBox(node);
	}

	public Rectangle getBoundingBox(final Node node)
	{
		return nodeBox(node);
	}

	public NodeMargins getMargins(final Node node)
	{
		return margins.get(node);
	}

	public void setMargins(final Node node, final NodeMargins m)
	{
		margins.put(node, m);
	}
}
