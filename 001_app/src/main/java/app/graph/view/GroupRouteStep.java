package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.reflect.TreeNode;

/**
 * Routes a batch of nodes together; done in one call. The batch is copied.
 */
final class GroupRouteStep implements BooleanIterator
{
	private final RouteBuilder		builder;
	private final List<TreeNode>	nodes;

	GroupRouteStep(final RouteBuilder builder, final List nodes)
	{
		this.builder = builder;
		this.nodes = new ArrayList<>(nodes);
	}

	boolean run()
	{
		builder.groups.add(nodes);
		return true;
	}

	public boolean advance()
	{
		return run();
	}
}
