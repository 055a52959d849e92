package app.graph.view;

import java.util.HashMap;
import java.util.Map;

import app.layout.LayoutContext;
import app.reflect.Edge;
import app.reflect.Graph;

/**
 * Moves and copies edges between graphs; keeps one layout context per graph and one policy.
 */
class EdgeEditor
{
	private final Map<Graph, LayoutContext>	contexts	= new HashMap<>();
	private final EdgeChangePolicy			policy;

	EdgeEditor(final EdgeChangePolicy policy)
	{
		this.policy = policy;
	}

	/**
	 * Returns an edge of owner, detached and ready to be put into target if both its end nodes are
	 * in target, else still in owner; null for an edge that is not in owner.
	 */
	static Edge relink(final EdgeEditor editor, final Graph owner, final Edge edge,
		final Graph target)
	{
		if(edge.getGraph() != owner)
		{
			return null;
		}
		if(edge.source().getGraph() == target && edge.target().getGraph() == target)
		{
			owner.removeEdge(edge);
		}
		return edge;
	}

	/**
	 * A new edge in target between the same end nodes, or null if an end is not in target.
	 */
	static Edge copyEdge(final EdgeEditor editor, final Graph owner, final Edge edge,
		final Graph target)
	{
		if(edge.source().getGraph() != target || edge.target().getGraph() != target)
		{
			return null;
		}
		return target.createEdge(edge.source(), edge.target());
	}

	static LayoutContext context(final EdgeEditor editor, final Graph graph)
	{
		return editor.contexts.computeIfAbsent(graph, LayoutContext::new);
	}

	static EdgeChangePolicy policy(final EdgeEditor editor, final Graph graph)
	{
		return editor.policy;
	}
}
