package app.graph.view;

import app.geom.Coordinate;

/**
 * A port being moved along the border of its node's box: the desired location for a move is the
 * moved port location pulled onto the nearest side of the box. Both points it gives are relative to
 * the node centre.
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

	/**
	 * The port's start: adjust adds the desired location less this point to the editor's reference
	 * point, where the port started.
	 */
	Coordinate getNodeCenter()
	{
		return new Coordinate(portStart.x - nodeCenter.x, portStart.y - nodeCenter.y);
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
			return new Coordinate(Math.copySign(halfWidth, rx), ry);
		}
		return new Coordinate(rx, Math.copySign(halfHeight, ry));
	}
}
