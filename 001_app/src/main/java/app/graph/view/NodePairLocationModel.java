package app.graph.view;

/**
 * Places something between two nodes.
 */
class NodePairLocationModel implements LocationModel
{
	final RenderTarget	first;
	final RenderTarget	second;

	NodePairLocationModel(final RenderTarget first, final RenderTarget second)
	{
		this.first = first;
		this.second = second;
	}
}
