/*
 * Creates location models for a single node, a node pair or an edge, a new model for each call. It
 * also hands out one shared DefaultLocationModel that is created with the factory.
 */
package app.graph.view;

class LocationModelFactory extends ModelFactory
{
	private final DefaultLocationModel defaultModel = new DefaultLocationModel();
	
	LocationModelFactory()
	{
		super(null);
		
	}

	LocationModel createForNode(final RenderTarget node)
	{
		return new NodeLocationModel(node, false);
	}

	LocationModel createForNodePair(final RenderTarget node1,
			final RenderTarget node2)
	{
		return new NodePairLocationModel(node1,node2);
	}

	LocationModel createForEdge(
			final GraphElement edge)
	{
		return new EdgeLocationModel(edge, false);
	}
	
	LocationModel getDefaultModel()
	{
		return defaultModel;
	}
}
