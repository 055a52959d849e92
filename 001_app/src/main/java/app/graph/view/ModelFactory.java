package app.graph.view;

/**
 * Makes the models of a view; a factory may hand what it cannot make to a parent.
 */
abstract class ModelFactory
{
	final ModelFactory	parent;

	ModelFactory(final ModelFactory parent)
	{
		this.parent = parent;
	}
}
