package base;

import app.reflect.Graph;
import app.reflect.TreeNode;

/**
 * A node of a routing graph (layout.Graph): a graph node under the name the router uses.
 */
public class Node extends TreeNode
{
	public Node(final Graph graph, final int index)
	{
		super(graph, index);
	}
}
