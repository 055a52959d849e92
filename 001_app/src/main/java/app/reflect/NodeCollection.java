package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered collection of nodes; duplicates are kept.
 */
public class NodeCollection
{
	private final List<TreeNode>	nodes	= new ArrayList<>();

	public NodeCollection()
	{
	}

	public NodeCollection(final TreeNode node)
	{
		nodes.add(node);
	}

	public void add(final TreeNode node)
	{
		nodes.add(node);
	}

	public NodeCursor nodes()
	{
		return new NodeCursor(nodes);
	}
}
