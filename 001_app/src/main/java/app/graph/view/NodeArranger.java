package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.geom.Coordinate;

/**
 * Lines nodes up by x around an anchor; a node moved along the anchor's x stays in line.
 */
class NodeArranger
{
	private final Coordinate	anchor;

	NodeArranger(final Coordinate anchor)
	{
		this.anchor = anchor;
	}

	Coordinate getAnchor()
	{
		return anchor;
	}

	/**
	 * The nodes ordered by x, the given list unchanged.
	 */
	List<PositionedNode> sortByX(final List<PositionedNode> nodes)
	{
		final List<PositionedNode> sorted = new ArrayList<>(nodes);
		sorted.sort(new NodeXComparator(this));
		return sorted;
	}
}
