package app.graph.view;

import java.util.HashMap;
import java.util.Map;

import app.reflect.TreeNode;

/**
 * Maps nodes to the nodes standing for them; an unmapped node stands for itself.
 */
class NodeMap
{
	private final Map<TreeNode, TreeNode>	map	= new HashMap<>();

	void put(final TreeNode node, final TreeNode standIn)
	{
		map.put(node, standIn);
	}

	TreeNode lookup(final TreeNode node)
	{
		return map.getOrDefault(node, node);
	}
}
