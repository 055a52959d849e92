package app.layout;

import geom.Rectangle;
import layout.NodeGeometry;

/**
 * The box of a node in a layout graph: upper left corner and size.
 */
public class NodeBox extends Rectangle implements NodeGeometry
{
	public NodeBox(final double x, final double y, final double width, final double height)
	{
		super(x, y, width, height);
	}

	public double centerX()
	{
		return x() + width() / 2;
	}

	public double centerY()
	{
		return y() + height() / 2;
	}
}
