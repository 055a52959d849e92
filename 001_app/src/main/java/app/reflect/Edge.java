package app.reflect;

/**
 * Directed edge; target() and getTarget() name the same end. getGraph is null while the edge is
 * removed.
 */
public class Edge
{
	final TreeNode	source;
	final TreeNode	target;
	Graph			graph;
	private boolean	marked;

	Edge(final TreeNode source, final TreeNode target)
	{
		this.source = source;
		this.target = target;
	}

	public TreeNode source()
	{
		return source;
	}

	public TreeNode target()
	{
		return target;
	}

	public TreeNode getSource()
	{
		return source;
	}

	public TreeNode getTarget()
	{
		return target;
	}

	/**
	 * The parent end of a tree link: the source.
	 */
	public TreeNode getParent()
	{
		return source;
	}

	/**
	 * The edge after this one among its source's outgoing edges, or null.
	 */
	public Edge nextOutEdge()
	{
		final int i = source.outEdges.indexOf(this);
		return i >= 0 && i + 1 < source.outEdges.size() ? source.outEdges.get(i + 1) : null;
	}

	public Graph getGraph()
	{
		return graph;
	}

	public boolean isSelfLoop()
	{
		return source == target;
	}

	public boolean isMarked()
	{
		return marked;
	}

	public void setMarked(final boolean marked)
	{
		this.marked = marked;
	}

	public String toString()
	{
		return "edge " + source.index() + "->" + target.index();
	}
}
