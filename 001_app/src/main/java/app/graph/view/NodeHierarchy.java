package app.graph.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.reflect.TreeNode;

/**
 * Nesting of nodes in groups under one root; a node that has been given a child is a group.
 */
class NodeHierarchy
{
	private final TreeNode						root;
	private final Map<TreeNode, List<TreeNode>>	children	= new HashMap<>();

	NodeHierarchy(final TreeNode root)
	{
		this.root = root;
	}

	void addChild(final TreeNode parent, final TreeNode child)
	{
		children.computeIfAbsent(parent, k -> new ArrayList<>()).add(child);
	}

	boolean isGroupNode(final TreeNode node)
	{
		return children.containsKey(node);
	}

	/**
	 * The direct children in the order they were added.
	 */
	Iterator children(final TreeNode node)
	{
		return children.getOrDefault(node, Collections.emptyList()).iterator();
	}

	/**
	 * All nodes below the given one, each group before its children.
	 */
	Iterator iteratorOf(final TreeNode node)
	{
		final List<TreeNode> all = new ArrayList<>();
		collect(node, all);
		return all.iterator();
	}

	private void collect(final TreeNode node, final List<TreeNode> all)
	{
		for(final TreeNode child : children.getOrDefault(node, Collections.<TreeNode>emptyList()))
		{
			all.add(child);
			collect(child, all);
		}
	}

	/**
	 * The node for a key: the root for null, the node itself for a node, else the node carrying
	 * the key as payload (null if none does).
	 */
	TreeNode nodeFor(final Object key)
	{
		if(key == null)
		{
			return root;
		}
		if(key instanceof TreeNode)
		{
			return (TreeNode)key;
		}
		final Iterator it = iteratorOf(root);
		while(it.hasNext())
		{
			final TreeNode node = (TreeNode)it.next();
			if(key.equals(node.getPayload()))
			{
				return node;
			}
		}
		return null;
	}

	TreeNode getRoot()
	{
		return root;
	}
}
