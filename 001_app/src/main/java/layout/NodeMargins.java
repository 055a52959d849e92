package layout;

import base.Node;

/**
 * Extra space kept free around a node on each side. NONE (all zero) stands for no margins.
 */
public final class NodeMargins
{
	public static final NodeMargins	NONE	= new NodeMargins(0, 0, 0, 0);

	public final double				top;
	public final double				left;
	public final double				bottom;
	public final double				right;

	public NodeMargins(final double top, final double left, final double bottom, final double right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/**
	 * The margins the graph holds for the node, or NONE.
	 */
	public static NodeMargins forNode(final Graph graph, final Node node)
	{
		final NodeMargins m = graph.getMargins(node);
		return m != null ? m : NONE;
	}

	public boolean equals(final Object o)
	{
		if(!(o instanceof NodeMargins))
		{
			return false;
		}
		final NodeMargins m = (NodeMargins)o;
		return Double.compare(top, m.top) == 0 && Double.compare(left, m.left) == 0
			&& Double.compare(bottom, m.bottom) == 0 && Double.compare(right, m.right) == 0;
	}

	public int hashCode()
	{
		return Double.hashCode(top) * 31 * 31 * 31 + Double.hashCode(left) * 31 * 31
			+ Double.hashCode(bottom) * 31 + Double.hashCode(right);
	}
}
