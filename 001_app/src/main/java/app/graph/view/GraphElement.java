package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import app.reflect.TreeNode;

/**
 * A box drawn for one node of a GraphModel: location, size, colour and one flag.
 */
public class GraphElement implements RenderTarget
{
	/**
	 * Opaque flow flags; false runs the normal path.
	 */
	public static final boolean	traceEnabled	= false;
	public static final boolean	globalFlag		= false;
	public static final boolean	alternateFlow	= false;

	private double				x;
	private double				y;
	private double				width;
	private double				height;
	private Color				color			= Color.LIGHT_GRAY;
	private boolean				flag;
	private boolean				changed;
	TreeNode					node;

	public GraphElement(final double x, final double y, final double width, final double height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public GraphElement()
	{
		this(0, 0, 30, 30);
	}

	/**
	 * Same box, colour and flag; the copy belongs to no node.
	 */
	public GraphElement createCopy()
	{
		final GraphElement copy = new GraphElement(x, y, width, height);
		copy.color = color;
		copy.flag = flag;
		return copy;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public double getCenterX()
	{
		return x + width / 2.0;
	}

	public double getCenterY()
	{
		return y + height / 2.0;
	}

	/**
	 * Moves the upper left corner.
	 */
	public void setLocation(final double x, final double y)
	{
		this.x = x;
		this.y = y;
		changed = true;
	}

	public void setCenter(final double centerX, final double centerY)
	{
		setLocation(centerX - width / 2.0, centerY - height / 2.0);
	}

	public Rectangle2D getBounds()
	{
		return new Rectangle2D.Double(x, y, width, height);
	}

	/**
	 * The node this element draws, or null outside a GraphModel.
	 */
	public TreeNode getNode()
	{
		return node;
	}

	public void setFlag(final boolean flag)
	{
		this.flag = flag;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(final Color color)
	{
		this.color = color;
	}

	public void setChanged(final boolean changed)
	{
		this.changed = changed;
	}

	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * Finds where the segment from (x1,y1) to (x2,y2) first crosses the border of the box,
	 * seen from (x1,y1); stores it in result and returns true, or returns false if it never does.
	 */
	public boolean intersect(final double x1, final double y1, final double x2, final double y2,
		final Point2D result)
	{
		final double[][] sides = { {x, y, x + width, y}, {x + width, y, x + width, y + height},
			{x, y + height, x + width, y + height}, {x, y, x, y + height}};
		final double dx = x2 - x1;
		final double dy = y2 - y1;
		double best = Double.POSITIVE_INFINITY;
		for(final double[] s : sides)
		{
			if(!Line2D.linesIntersect(x1, y1, x2, y2, s[0], s[1], s[2], s[3]))
			{
				continue;
			}
			final double ex = s[2] - s[0];
			final double ey = s[3] - s[1];
			final double denominator = dx * ey - dy * ex;
			if(denominator == 0)
			{
				continue;
			}
			final double t = ((s[0] - x1) * ey - (s[1] - y1) * ex) / denominator;
			if(t < best)
			{
				best = t;
			}
		}
		if(best == Double.POSITIVE_INFINITY)
		{
			return false;
		}
		result.setLocation(x1 + best * dx, y1 + best * dy);
		return true;
	}

	/**
	 * Fills the box with the colour and outlines it in black.
	 */
	public void paint(final Graphics2D graphics)
	{
		final Rectangle box = getBounds().getBounds();
		graphics.setColor(color);
		graphics.fillRect(box.x, box.y, box.width, box.height);
		graphics.setColor(Color.BLACK);
		graphics.drawRect(box.x, box.y, box.width, box.height);
	}
}
