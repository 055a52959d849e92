package app.graph.view;

/**
 * Places something relative to one node; fixed keeps it where it is when the node moves.
 */
class NodeLocationModel implements LocationModel
{
	final RenderTarget	node;
	final boolean		fixed;

	NodeLocationModel(final RenderTarget node, final boolean fixed)
	{
		this.node = node;
		this.fixed = fixed;
	}
}
