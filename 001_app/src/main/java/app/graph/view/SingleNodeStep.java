package app.graph.view;

import app.reflect.TreeNode;

/**
 * Routes one node; done in one call.
 */
final class SingleNodeStep implements BooleanIterator
{
	private final RouteBuilder	builder;
	private final TreeNode		node;

	SingleNodeStep(final RouteBuilder builder, final TreeNode node)
	{
		this.builder = builder;
		this.node = node;
	}

	boolean run()
	{
		builder.routed.add(node);
		return true;
	}

	public boolean advance()
	{
		return run();
	}
}
