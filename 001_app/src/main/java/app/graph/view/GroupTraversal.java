package app.graph.view;

import java.util.Iterator;

import app.reflect.TreeNode;

/**
 * Walks the children of one group as NodeIterator walks the root's; nested groups get their own
 * traversal.
 */
final class GroupTraversal implements BooleanIterator
{
	private final GroupContext	context;
	private final Iterator		iterator;

	GroupTraversal(final GroupContext context, final TreeNode group)
	{
		this.context = context;
		this.iterator = context.hierarchy.children(group);
	}

	public boolean advance()
	{
		while(iterator.hasNext() && context.pending.isEmpty())
		{
			final TreeNode node = (TreeNode)iterator.next();
			context.visited.set(node.getId());
			context.visit(node);
			if(context.hierarchy.isGroupNode(node))
			{
				final GroupTraversal nested = new GroupTraversal(context, node);
				if(!nested.advance())
				{
					context.traversals.add(nested);
				}
			}
		}
		return !iterator.hasNext();
	}
}
