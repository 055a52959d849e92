package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a Graph. index() and getId() both give its creation index in the graph.
 */
public class TreeNode
{
	private final Graph		graph;
	private final int		index;
	private Object			payload;
	final List<Edge>		outEdges	= new ArrayList<>();
	final List<Edge>		inEdges		= new ArrayList<>();

	protected TreeNode(final Graph graph, final int index)
	{
		this.graph = graph;
		this.index = index;
	}

	public Graph getGraph()
	{
		return graph;
	}

	public int index()
	{
		return index;
	}

	public int getId()
	{
		return index;
	}

	public Object getPayload()
	{
		return payload;
	}

	public void setPayload(final Object payload)
	{
		this.payload = payload;
	}

	/**
	 * Cursor over the edges leaving this node, as they are at the time of the call.
	 */
	public EdgeCursor edgeCursor()
	{
		return new EdgeCursor(outEdges);
	}

	/**
	 * First edge leaving this node, or null; the others follow through Edge.nextOutEdge().
	 */
	public Edge firstOutEdge()
	{
		return outEdges.isEmpty() ? null : outEdges.get(0);
	}

	/**
	 * The link to this node's parent in a tree: its first incoming edge, or null for a root.
	 */
	public Edge getLink()
	{
		return inEdges.isEmpty() ? null : inEdges.get(0);
	}

	public int outDegree()
	{
		return outEdges.size();
	}

	public String toString()
	{
		return "node " + index;
	}
}
