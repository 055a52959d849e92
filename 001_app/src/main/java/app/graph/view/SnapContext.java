package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.geom.Coordinate;
import app.layout.BoxShape;

/**
 * Snaps moved items to the centre lines of the other nodes of a view.
 * <p>
 * Each axis measures from an origin: snap(offset) gives origin + offset, moved onto the nearest
 * line of that axis when one lies within the tolerance.
 */
class SnapContext
{
	/**
	 * One axis: its origin and the lines it snaps to.
	 */
	static final class Axis
	{
		final double		origin;
		final List<Double>	lines		= new ArrayList<>();
		double				tolerance;

		Axis(final double origin)
		{
			this.origin = origin;
		}

		double snap(final double offset)
		{
			final double value = origin + offset;
			double best = value;
			double bestDistance = tolerance;
			for(final double line : lines)
			{
				final double distance = Math.abs(line - value);
				if(distance <= bestDistance)
				{
					best = line;
					bestDistance = distance;
				}
			}
			return best;
		}
	}

	/** Snap distance in pixels; divided by the zoom in world units. */
	static final double		SNAP_DISTANCE	= 5.0;

	final Axis				horizontal;
	final Axis				vertical;
	private double			offsetX;
	private double			offsetY;
	private boolean			moving;
	private Coordinate		lastSnap;

	SnapContext()
	{
		this(new Coordinate(0, 0), 0, 0);
	}

	/**
	 * A helper measuring from the reference point; (x, y) is where the pointer is now.
	 */
	SnapContext(final Coordinate reference, final double x, final double y)
	{
		horizontal = new Axis(reference.x);
		vertical = new Axis(reference.y);
	}

	/**
	 * Takes the centre lines of every node of the view as snap lines.
	 */
	void init(final ViewCoordinates view)
	{
		clear();
		for(final GraphElement element : view.getGraph().elements())
		{
			horizontal.lines.add(element.getCenterX());
			vertical.lines.add(element.getCenterY());
		}
		horizontal.tolerance = SNAP_DISTANCE / view.getZoom();
		vertical.tolerance = SNAP_DISTANCE / view.getZoom();
	}

	/**
	 * Starts a move from origin: the box's centre, not the pointer, is what snaps. The moved nodes
	 * are left out of the snap lines unless init took them from another graph.
	 */
	void initializeMove(final Coordinate origin, final List nodes, final List edges,
		final Set fixed, final BoxShape box)
	{
		offsetX = box.getCenterX() - origin.x;
		offsetY = box.getCenterY() - origin.y;
		moving = true;
	}

	/**
	 * The pointer location that puts the moved box's centre on the nearest snap lines.
	 */
	Coordinate snap(final Coordinate pointer)
	{
		if(!moving)
		{
			return pointer;
		}
		lastSnap = new Coordinate(horizontal.snap(pointer.x + offsetX),
			vertical.snap(pointer.y + offsetY));
		return new Coordinate(lastSnap.x - offsetX, lastSnap.y - offsetY);
	}

	void clear()
	{
		horizontal.lines.clear();
		vertical.lines.clear();
		moving = false;
		lastSnap = null;
	}

	/**
	 * Draws a cross through the point last snapped to.
	 */
	Paintable getDrawable()
	{
		return new Paintable()
		{
			public void paint(final Graphics2D graphics)
			{
				if(lastSnap != null)
				{
					graphics.setColor(Color.RED);
					graphics.drawLine((int)lastSnap.x - 8, (int)lastSnap.y, (int)lastSnap.x + 8,
						(int)lastSnap.y);
					graphics.drawLine((int)lastSnap.x, (int)lastSnap.y - 8, (int)lastSnap.x,
						(int)lastSnap.y + 8);
				}
			}

			public Rectangle getBounds()
			{
				return lastSnap == null ? new Rectangle() : new Rectangle((int)lastSnap.x - 8,
					(int)lastSnap.y - 8, 17, 17);
			}
		};
	}
}
