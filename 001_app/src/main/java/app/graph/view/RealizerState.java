package app.graph.view;

/**
 * The configuration a node's realizer draws with; update and redraw mark its element changed.
 */
class RealizerState
{
	final GraphElement		element;
	GraphSettingsHolder		config;
	int						updates;
	int						redraws;

	RealizerState(final GraphElement element)
	{
		this.element = element;
	}

	void update()
	{
		updates++;
		element.setChanged(true);
	}

	void redraw()
	{
		redraws++;
		element.setChanged(true);
	}
}
