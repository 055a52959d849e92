package app.graph.view;

import app.reflect.Connection;

/**
 * Keeps its router configuration in the host's current model under EDGE_KEY, following the host
 * when it switches models.
 */
class EdgeRouter
{
	static final Object				EDGE_KEY	= "app.graph.view.EdgeRouter.EDGE_KEY";

	final ModelHolder				host;
	private final RouterConfig		config;

	EdgeRouter(final ModelHolder host, final RouterConfig config)
	{
		this.host = host;
		this.config = config;
		host.addPropertyChangeListener("model", new ValueSyncListener(this));
		if(host.getModel() != null && findValue(host.getModel()) == null)
		{
			host.getModel().put(EDGE_KEY, config);
		}
	}

	static Object sharedValue(final EdgeRouter router)
	{
		return router.config;
	}

	/**
	 * The value stored under EDGE_KEY, or null for a null model.
	 */
	static Object findValue(final Connection model)
	{
		return model == null ? null : model.get(EDGE_KEY);
	}
}
