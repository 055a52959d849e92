package app.graph.view;

import java.awt.Graphics2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Places one end of an edge at an offset (relative x, y) from the centre of the end element.
 */
public abstract class EdgePort
{
	EdgeElement				edge;
	private double			relativeX;
	private double			relativeY;

	protected EdgePort()
	{
	}

	/**
	 * Takes the other port's offsets, not its edge.
	 */
	protected EdgePort(final EdgePort other)
	{
		relativeX = other.relativeX;
		relativeY = other.relativeY;
	}

	public abstract EdgePort copy();

	public double getRelativeX()
	{
		return relativeX;
	}

	public double getRelativeY()
	{
		return relativeY;
	}

	public void setOffsets(final double relativeX, final double relativeY)
	{
		this.relativeX = relativeX;
		this.relativeY = relativeY;
		invalidate();
	}

	public EdgeElement getEdge()
	{
		return edge;
	}

	/**
	 * Tells the edge its drawing is out of date.
	 */
	protected void invalidate()
	{
		if(edge != null)
		{
			edge.setChanged(true);
		}
	}

	public double getCenterX(final GraphElement element)
	{
		return element.getCenterX() + relativeX;
	}

	public double getCenterY(final GraphElement element)
	{
		return element.getCenterY() + relativeY;
	}

	/**
	 * A plain port draws nothing of its own.
	 */
	public void paint(final Graphics2D graphics, final GraphElement edgePoint)
	{
	}

	public void writeObject(final ObjectOutputStream out) throws IOException
	{
		out.writeDouble(relativeX);
		out.writeDouble(relativeY);
	}

	public void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		relativeX = in.readDouble();
		relativeY = in.readDouble();
	}
}
