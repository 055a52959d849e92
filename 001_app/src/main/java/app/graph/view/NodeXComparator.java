/*
 * Orders PositionedNode objects by their x field using Comparisons.compare; any other argument
 * type throws ClassCastException on the cast.
 */
package app.graph.view;

import java.util.Comparator;

class NodeXComparator implements Comparator
{
	private final NodeArranger			owner;

	NodeXComparator(final NodeArranger owner)
	{
		this.owner = owner;
	}
	
	public int compare(Object a, Object b)
	{
		final PositionedNode nodeA = (PositionedNode)a;
		final PositionedNode nodeB = (PositionedNode)b;
		return app.util.Comparisons.compare(nodeA.x, nodeB.x);
	}
}
