package app.graph.view;

import app.layout.LayoutContext;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Graph;
import app.reflect.NodeCollection;
import app.reflect.NodeCursor;
import app.reflect.TreeNode;

/**
 * One layout run: hands the items the policy lets in to the layout context; accepted nodes also
 * go to the output collection when there is one.
 */
class LayoutRunner
{
	private final EdgeEditor		editor;
	private final LayoutContext		context;
	private final EdgeChangePolicy	policy;

	LayoutRunner(final EdgeEditor editor, final LayoutContext context,
		final EdgeChangePolicy policy)
	{
		this.editor = editor;
		this.context = context;
		this.policy = policy;
	}

	void run(final Graph owner, final EdgeCursor edges, final Graph target,
		final NodeCollection out)
	{
		for(; edges.ok(); edges.next())
		{
			final Edge edge = edges.edge();
			if(policy.acceptInsertion(edge))
			{
				context.addRouted(edge);
			}
		}
	}

	void run(final Graph owner, final NodeCursor nodes, final Graph target,
		final NodeCollection out)
	{
		for(; nodes.ok(); nodes.next())
		{
			final TreeNode node = nodes.node();
			if(policy.acceptInsertion(node))
			{
				context.addRouted(node);
				if(out != null)
				{
					out.add(node);
				}
			}
		}
	}
}
