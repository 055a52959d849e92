package app.geom;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * One side of a subtree's contour, kept as the boxes (nodes and connector lines) that make it up.
 * distanceTo measures, over the rows both contours cover, how far the other contour's left side
 * lies right of this contour's right side: negative when they overlap.
 */
public class Outline
{
	private static final double	EPS	= 1.0E-9;

	private final List<Rectangle2D.Double>	boxes	= new ArrayList<>();

	public Outline()
	{
	}

	public Outline(final List<? extends Rectangle2D> parts)
	{
		for(final Rectangle2D r : parts)
		{
			boxes.add(new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
		}
	}

	/**
	 * Smallest horizontal gap from this contour to the other one over the rows both cover; when no
	 * row is shared, the gap between their whole extents.
	 */
	public double distanceTo(final Outline other)
	{
		double best = Double.POSITIVE_INFINITY;
		for(final Rectangle2D.Double a : boxes)
		{
			for(final Rectangle2D.Double b : other.boxes)
			{
				if(a.y < b.y + b.height - EPS && b.y < a.y + a.height - EPS
					|| a.height == 0 && b.y <= a.y && a.y <= b.y + b.height
					|| b.height == 0 && a.y <= b.y && b.y <= a.y + a.height)
				{
					best = Math.min(best, b.x - (a.x + a.width));
				}
			}
		}
		if(best == Double.POSITIVE_INFINITY && !boxes.isEmpty() && !other.boxes.isEmpty())
		{
			double maxX = Double.NEGATIVE_INFINITY;
			for(final Rectangle2D.Double a : boxes)
			{
				maxX = Math.max(maxX, a.x + a.width);
			}
			double minX = Double.POSITIVE_INFINITY;
			for(final Rectangle2D.Double b : other.boxes)
			{
				minX = Math.min(minX, b.x);
			}
			best = minX - maxX;
		}
		return best == Double.POSITIVE_INFINITY ? 0.0 : best;
	}

	/**
	 * Adds the other contour's boxes to this one; boxes are never changed, so they are shared.
	 */
	public void merge(final Outline other)
	{
		boxes.addAll(other.boxes);
	}
}
