package app.graph.view;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import app.reflect.TreeNode;

/**
 * Visits every node of a hierarchy below the root, groups before their contents. Work put into
 * pending runs before any further node is taken.
 */
class GroupContext
{
	final NodeHierarchy					hierarchy;
	private final TreeNode				root;
	final List<BooleanIterator>			pending		= new ArrayList<>();
	final BitSet						visited		= new BitSet();
	final List<BooleanIterator>			traversals	= new ArrayList<>();
	private final List<TreeNode>		order		= new ArrayList<>();

	GroupContext(final NodeHierarchy hierarchy, final TreeNode root)
	{
		this.hierarchy = hierarchy;
		this.root = root;
	}

	static TreeNode getRoot(final GroupContext context)
	{
		return context.root;
	}

	void visit(final TreeNode node)
	{
		order.add(node);
	}

	/**
	 * Runs the walk to its end and returns the nodes in visiting order. Each round runs the first
	 * pending step, or else the latest unfinished traversal.
	 */
	List<TreeNode> run()
	{
		traversals.add(new NodeIterator(this));
		BooleanIterator.runAll(pending, traversals);
		return order;
	}
}
