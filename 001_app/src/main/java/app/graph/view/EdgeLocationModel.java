package app.graph.view;

/**
 * Places something relative to one edge; fixed keeps it where it is when the edge changes.
 */
class EdgeLocationModel implements LocationModel
{
	final GraphElement	edge;
	final boolean		fixed;

	EdgeLocationModel(final GraphElement edge, final boolean fixed)
	{
		this.edge = edge;
		this.fixed = fixed;
	}
}
