package geom;

import app.geom.Box;

/**
 * Axis-parallel rectangle (upper left corner and size): the model Box with bean-style accessors
 * and an intersection test.
 */
public class Rectangle extends Box
{
	public Rectangle(final double x, final double y, final double width, final double height)
	{
		super(x, y, width, height);
	}

	public double getX()
	{
		return x();
	}

	public double getY()
	{
		return y();
	}

	public double getWidth()
	{
		return width();
	}

	public double getHeight()
	{
		return height();
	}

	/**
	 * True when the two rectangles share interior points or touch; an empty rectangle (negative
	 * size) meets nothing.
	 */
	public boolean intersects(final Rectangle other)
	{
		if(width() < 0 || height() < 0 || other.width() < 0 || other.height() < 0)
		{
			return false;
		}
		return x() <= other.x() + other.width() && other.x() <= x() + width()
			&& y() <= other.y() + other.height() && other.y() <= y() + height();
	}

	public String toString()
	{
		return "[" + x() + ", " + y() + ", " + width() + " x " + height() + "]";
	}
}
