package app.graph.view;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.reflect.Edge;
import app.reflect.TreeNode;

/**
 * Selects the nodes reachable from a root along unmarked edges, depth first. An edge straight
 * back to the node it came from is not followed; an edge back to the root is noted.
 */
class NodeSelector
{
	private final TreeNode					root;
	final NodeMap							nodeMap;
	final BitSet							visited		= new BitSet();
	final List<BooleanIterator>				pending		= new ArrayList<>();
	final AtomicReference<Object>			selected	= new AtomicReference<>();
	private final List<BooleanIterator>		walks		= new ArrayList<>();
	private final List<TreeNode>			order		= new ArrayList<>();
	private final Map<TreeNode, TreeNode>	cameFrom	= new HashMap<>();
	private final List<Object>				payloads	= new ArrayList<>();
	boolean									backToRoot;

	NodeSelector(final TreeNode root, final NodeMap nodeMap)
	{
		this.root = root;
		this.nodeMap = nodeMap;
	}

	static TreeNode getRoot(final NodeSelector selector)
	{
		return selector.root;
	}

	/**
	 * Queues the selection of the edge's target; the walk pauses until it has run.
	 */
	void accept(final Edge edge)
	{
		final TreeNode target = nodeMap.lookup(edge.getTarget());
		cameFrom.putIfAbsent(target, nodeMap.lookup(edge.getSource()));
		pending.add(new SelectNodeStep(this, target));
	}

	/**
	 * Selects a node and starts walking its edges; the root reached again is only noted.
	 */
	void select(final TreeNode node)
	{
		if(visited.get(node.index()))
		{
			backToRoot |= node == root;
			return;
		}
		visited.set(node.index());
		order.add(node);
		payloads.add(selected.get());
		walks.add(new ReachableNodesIterator(this, node, cameFrom.get(node)));
	}

	/**
	 * Runs the selection to its end and returns the nodes in selection order, the root first.
	 */
	List<TreeNode> run()
	{
		selected.set(root.getPayload());
		select(root);
		BooleanIterator.runAll(pending, walks);
		return order;
	}

	/**
	 * The payloads of the selected nodes, in selection order.
	 */
	List<Object> selectedPayloads()
	{
		return payloads;
	}
}
