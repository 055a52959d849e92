package app.graph.view;

import app.reflect.Edge;
import app.reflect.EdgeList;
import app.reflect.Graph;

/**
 * Task holding a list of edges of its owner graph.
 */
abstract class EdgeOperation extends OwnerFilter
{
	final EdgeList	edgeList	= new EdgeList();

	EdgeOperation(final Graph graph)
	{
		super(graph);
	}

	EdgeOperation(final Graph graph, final Edge edge)
	{
		super(graph);
		edgeList.add(edge);
	}

	void addEdge(final Edge edge)
	{
		edgeList.add(edge);
	}
}
