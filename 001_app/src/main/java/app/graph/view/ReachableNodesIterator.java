package app.graph.view;

import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.TreeNode;

final class ReachableNodesIterator implements BooleanIterator
{
	private final TreeNode				excludedNode;
	private final EdgeCursor	edgeCursor;
	private final NodeSelector			owner;

	ReachableNodesIterator(final NodeSelector owner,
			final TreeNode startingNode, final TreeNode excludedNode)
	{
		this.owner = owner;
		this.excludedNode = excludedNode;
		// The cursor is set to the starting node's first edge once, here; advance continues from
		// where it last stopped and never rewinds.
		edgeCursor = startingNode.edgeCursor();
		edgeCursor.toFirst();
	}

	/**
	 * Walks edges while nothing is pending, handing each qualifying edge to the owner and stopping
	 * once something becomes pending or the edges run out.
	 */
	public boolean advance()
	{
		final boolean flag = GraphElement.globalFlag;
		boolean remaining;
		// walks the remaining edges as long as nothing is pending
		while(true)
		{
			if(edgeCursor.ok())
			{
				remaining = owner.pending.isEmpty();
				if(flag)
				{
					break;
				}
				if(remaining)
				{
					final Edge nextEdge = edgeCursor.current();
					final TreeNode endNode = owner.nodeMap.lookup(nextEdge
							.getTarget());

					// An edge qualifies if unmarked, its target is not the excluded node, and the
					// target is the root or not yet visited.
					if( !nextEdge.isMarked()
							&& (endNode == NodeSelector.getRoot(owner)
									|| !owner.visited.get(endNode.index()))
							&& endNode != excludedNode)
					{
						owner.accept(nextEdge);
					}
					edgeCursor.next();
					if(!flag)
					{
						continue;
					}
				}
			}
			remaining = edgeCursor.ok();
			break;
		}

		return !remaining;
	}
}
