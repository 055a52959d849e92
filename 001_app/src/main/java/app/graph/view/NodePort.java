package app.graph.view;

/**
 * A port on a node, drawn and tested by the configuration it holds.
 */
public class NodePort
{
	NodePortConfiguration	configuration;

	NodePort(final NodePortConfiguration configuration)
	{
		this.configuration = configuration;
	}
}
