package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Directed graph of TreeNodes and Edges. A removed edge keeps its end nodes and can be put back
 * with reInsertEdge.
 */
public class Graph
{
	final List<TreeNode>	nodes	= new ArrayList<>();
	final List<Edge>		edges	= new ArrayList<>();

	public TreeNode createNode()
	{
		final TreeNode node = newNode(nodes.size());
		nodes.add(node);
		return node;
	}

	/**
	 * Makes the node object for createNode; graphs with their own node type override it.
	 */
	protected TreeNode newNode(final int index)
	{
		return new TreeNode(this, index);
	}

	public Edge createEdge(final TreeNode source, final TreeNode target)
	{
		final Edge edge = new Edge(source, target);
		reInsertEdge(edge);
		return edge;
	}

	/**
	 * Detaches the edge from this graph and from its end nodes; its graph becomes null.
	 */
	public void removeEdge(final Edge edge)
	{
		if(edge.graph == this)
		{
			edges.remove(edge);
			edge.source.outEdges.remove(edge);
			edge.target.inEdges.remove(edge);
			edge.graph = null;
		}
	}

	/**
	 * Adds a detached edge back between its end nodes, which must belong to this graph.
	 */
	public void reInsertEdge(final Edge edge)
	{
		if(edge.graph != null)
		{
			throw new IllegalStateException("edge is still in a graph");
		}
		if(edge.source.getGraph() != this || edge.target.getGraph() != this)
		{
			throw new IllegalArgumentException("end nodes are not in this graph");
		}
		edge.graph = this;
		edges.add(edge);
		edge.source.outEdges.add(edge);
		edge.target.inEdges.add(edge);
	}

	public NodeCursor nodeCursor()
	{
		return new NodeCursor(nodes);
	}

	public EdgeCursor edgeCursor()
	{
		return new EdgeCursor(edges);
	}
}
