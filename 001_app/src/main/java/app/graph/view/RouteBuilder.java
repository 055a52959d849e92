package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.reflect.TreeNode;

/**
 * Routes the nodes below a root one by one and, in batches split at group nodes, group by group.
 */
class RouteBuilder
{
	final NodeHierarchy				tree;
	final Object					root;
	final List<BooleanIterator>		pending	= new ArrayList<>();
	final List<BooleanIterator>		steps	= new ArrayList<>();
	final List<TreeNode>			routed	= new ArrayList<>();
	final List<List<TreeNode>>		groups	= new ArrayList<>();

	/**
	 * root is a key for tree.nodeFor: null for the tree's root.
	 */
	RouteBuilder(final NodeHierarchy tree, final Object root)
	{
		this.tree = tree;
		this.root = root;
	}

	/**
	 * Runs all steps to their end. Each round runs the first pending step, or else the latest
	 * unfinished step.
	 */
	void run()
	{
		steps.add(new GroupIterator(this));
		BooleanIterator.runAll(pending, steps);
	}
}
