package app.graph.view;

import java.awt.geom.Point2D;

/**
 * Edge between two elements; each end may carry an EdgePort placing that end.
 */
public class EdgeElement extends GraphElement
{
	private final GraphElement	source;
	private final GraphElement	target;
	private EdgePort			sourcePort;
	private EdgePort			targetPort;

	public EdgeElement(final GraphElement source, final GraphElement target)
	{
		this.source = source;
		this.target = target;
	}

	public GraphElement getSource()
	{
		return source;
	}

	public GraphElement getTarget()
	{
		return target;
	}

	public boolean isSelfLoop()
	{
		return source == target;
	}

	public EdgePort getSourcePort()
	{
		return sourcePort;
	}

	public EdgePort getTargetPort()
	{
		return targetPort;
	}

	public void setSourcePort(final EdgePort port)
	{
		sourcePort = port;
		port.edge = this;
	}

	public void setTargetPort(final EdgePort port)
	{
		targetPort = port;
		port.edge = this;
	}

	/**
	 * The source port's location, or the source centre without a port.
	 */
	public Point2D getSourcePoint()
	{
		return endPoint(sourcePort, source);
	}

	public Point2D getTargetPoint()
	{
		return endPoint(targetPort, target);
	}

	private static Point2D endPoint(final EdgePort port, final GraphElement end)
	{
		if(port == null)
		{
			return new Point2D.Double(end.getCenterX(), end.getCenterY());
		}
		return new Point2D.Double(port.getCenterX(end), port.getCenterY(end));
	}
}
