package app.graph.view;

import app.geom.Coordinate;

/**
 * A port being moved along the border of its node's box: the desired location for a move is the
 * moved port location pulled onto the nearest side of the box.
 */
class PortSideInfo
{
	private final Coordinate	nodeCenter;
	private final Coordinate	portStart;
	private final double		halfWidth;
	private final double		halfHeight;

	PortSideInfo(final Coordinate nodeCenter, final Coordinate portStart, final double width,
		final double height)
	{
		this.nodeCenter = nodeCenter;
		this.portStart = portStart;
		this.halfWidth = width / 2.0;
		this.halfHeight = height / 2.0;
	}

	Coordinate getNodeCenter()
	{
		return nodeCenter;
	}

	/**
	 * For the offset (dx, dy) from the start: clamped into the box, then put on the nearest side.
	 */
	Coordinate getDesiredLocation(final double dx, final double dy)
	{
		final double rx = Math.max(-halfWidth, Math.min(halfWidth, portStart.x + dx - nodeCenter.x));
		final double ry = Math.max(-halfHeight,
			Math.min(halfHeight, portStart.y + dy - nodeCenter.y));
		final double toVertical = halfWidth - Math.abs(rx);
		final double toHorizontal = halfHeight - Math.abs(ry);
		if(toVertical <= toHorizontal)
		{
			return new Coordinate(nodeCenter.x + Math.copySign(halfWidth, rx), nodeCenter.y + ry);
		}
		return new Coordinate(nodeCenter.x + rx, nodeCenter.y + Math.copySign(halfHeight, ry));
	}
}
