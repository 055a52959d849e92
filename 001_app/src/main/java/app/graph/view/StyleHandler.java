package app.graph.view;

/**
 * Applies a configuration's style to a node's realizer state.
 */
public interface StyleHandler
{
	void apply(RealizerState state);
}
