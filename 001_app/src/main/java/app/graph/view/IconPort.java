/*
 * An edge port drawn as an icon centred on the edge's end point. The icon's size, or 1 by 1
 * without an icon, drives bounds, hit testing and painting. adjustPoint moves the clipped end
 * point by the icon's larger side and keeps half that shift in offsetX and offsetY, which paint
 * and containsPoint then subtract. Serialization writes a version byte, then the inherited state,
 * then the icon when it is Serializable.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.Icon;

import app.io.BadVersionException;

public class IconPort extends EdgePort
{
	/**
	 * A null icon makes the sizes fall back to 1 and makes paint go straight to the inherited
	 * painting.
	 */
	Icon				icon						= null;
	public IconPort()
	{
		super();
	}

	public IconPort(final Icon icon)
	{
		super();
		this.icon = icon;
	}

	/**
	 * Copies the icon reference only when other is an IconPort; the EdgePort copy constructor
	 * supplies the rest.
	 */
	public IconPort(final EdgePort other)
	{
		super(other);
		if(other instanceof IconPort)
		{
			this.icon = ((IconPort)other).icon;
		}
	}

	public EdgePort copy()
	{
		return new IconPort(this);
	}

	/**
	 * invalidate follows because getWidth and getHeight, and with them bounds and hit testing,
	 * depend on the icon.
	 */
	public void setIcon(final Icon icon)
	{
		this.icon = icon;
		invalidate();
	}

	public Icon getIcon()
	{
		return icon;
	}

	/**
	 * Adds all four corners of the icon rectangle centred on the element's centre, e.g. a 16x8
	 * icon centred at (50,20) spans (42,16) to (58,24).
	 */
	public void extendBounds(final Rectangle2D bounds, final GraphElement element)
	{
		final double width = getWidth();
		final double height = getHeight();
		final double left = getCenterX(element)
				- width / 2.0;
		final double top = getCenterY(element)
				- height / 2.0;
		bounds.add(left, top);
		bounds.add(left + width, top + height);
		bounds.add(left, top + height);
		bounds.add(left + width, top);
	}

	/**
	 * When intersect finds a point, moves it toward (right, bottom) by the larger icon side. For a
	 * 16x8 icon, an intersection at (0,0) and (right, bottom) at (3,4), the distance is 5, the
	 * shift is (9.6,12.8) and the offsets become (4.8,6.4). Returns false when intersect reports
	 * no point.
	 */
	public boolean adjustPoint(final GraphElement point,
			final double left, final double top, final double right,
			final double bottom, final Point2D adjusted)
	{
		if(point.intersect(left, top, right, bottom, adjusted))
		{
			final double max = Math.max(getWidth(), getHeight());

			final double dx = right - adjusted.getX();
			final double dy = bottom - adjusted.getY();
			final double radius = dx * dx + dy * dy;
			// A zero distance means no direction exists, so neither the point nor the stored
			// offsets change, though true is still returned.
			if(radius > 0)
			{
				final double sqrtRadius = Math.sqrt(radius);
				final double deltaX = dx * max / sqrtRadius;
				final double deltaY = dy * max / sqrtRadius;
				adjusted
						.setLocation(adjusted.getX() + deltaX, adjusted
								.getY()
								+ deltaY);
				offsetX = (float)(deltaX/2.0);
				offsetY = (float)(deltaY/2.0);
			}
			return true;
		}
		return false;
	}

	float				offsetX;
	float				offsetY;
	/**
	 * The icon's top-left is the chosen edge end point minus half the icon size and the stored
	 * offset, truncated to int. End point (100,50), a 16x8 icon and offset (4,2) give (88,44). A
	 * non-self-loop draws only the icon; a self-loop also runs the inherited painting.
	 */
	public void paint(final Graphics2D graphics, final GraphElement edgePoint)
	{
		final boolean flag = GraphElement.globalFlag;
		if(icon != null)
		{
			Point2D location;
			if(edge.getSourcePort() == this)
			{
				location = edge.getSourcePoint();
				if(flag)
				{
					location = edge.getTargetPoint();
				}
			}
			else
			{
				location = edge.getTargetPoint();
			}
			
			icon.paintIcon(null, graphics, (int)(location.getX()
					- getWidth() / 2.0 - offsetX), (int)(location.getY()
					- getHeight() / 2.0 - offsetY));
			if(!edge.isSelfLoop())
			{
				return;
			}
			super.paint(graphics, edgePoint);
			if(!flag)
			{
				return;
			}
		}
		super.paint(graphics, edgePoint);
	}

	/**
	 * Icon width, or 1 without an icon, so an iconless port still has a unit box for bounds and
	 * hit tests.
	 */
	double getWidth()
	{
		return (icon != null ? icon.getIconWidth() : 1);
	}

	double getHeight()
	{
		return (icon != null ? icon.getIconHeight() : 1);
	}

	/**
	 * Tests an icon-sized box around the end point shifted by the stored offset, with inclusive
	 * edges. A self-loop also accepts an icon-sized box centred on the node at this port's end.
	 */
	public boolean containsPoint(final double x, final double y)
	{
		final boolean flag = GraphElement.globalFlag;
		Point2D globalLocation;
		
		if(edge.getSourcePort() == this)
		{
			globalLocation = edge.getSourcePoint();
			if(flag)
			{
				globalLocation = edge.getTargetPoint();
			}
		}
		else
		{
			globalLocation = edge.getTargetPoint();
		}
		final double left = globalLocation.getX()
				- offsetX;
		
		final double top = globalLocation.getY()
		
				- offsetY;
		if(left - getWidth()
				/ 2.0 <= x
				&& left + getWidth()
						/ 2.0 >= x && top - getHeight()
				/ 2.0 <= y && top + getHeight()
				/ 2.0 >= y)
		{
			return true;
		}
		if(edge.isSelfLoop())
		{
			GraphElement position;
			if(edge.getSourcePort() == this)
			{
				position = edge.getSource();
				if(flag)
				{
					position = edge.getTarget();
				}
			}
			else
			{
				position = edge.getTarget();
			}
			final double x2 = getCenterX(position);
			final double y2 = getCenterY(position);
			return x2 - getWidth()
					/ 2.0 <= x
					&& x2 + getWidth()
					/ 2.0 >= x && y2
					- getHeight() / 2.0 <= y
					&& y2 + getHeight() / 2.0 >= y;
		}

		return false;
	}
	
	/**
	 * Format: version byte 0, the inherited fields, then a boolean saying whether an icon follows.
	 * A null or non-Serializable icon writes false, so it is not restored on reading.
	 */
	public void writeObject(ObjectOutputStream out) throws IOException
	{
		// format version
		out.writeByte(0);
		
		super.writeObject(out);
		if(icon != null)
		{
			if(icon instanceof Serializable)
			{
				out.writeBoolean(true);
				out.writeObject(icon);
				if(!GraphElement.globalFlag)
				{
					return;
				}
			}
		}
		out.writeBoolean(false);
	}

	/**
	 * Only version 0 is accepted; any other byte throws BadVersionException. The fields are read
	 * in the order writeObject wrote them, and the icon field is left as it was when the boolean
	 * is false.
	 */
	public void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
		switch(in.readByte())
		{
			case 0:
				super.readObject(in);
				if(in.readBoolean())
				{
					icon = (Icon)in.readObject();
					if(GraphElement.globalFlag)
					{
						throw new BadVersionException();
					}
				}
				break;
			default:
				throw new BadVersionException();
		}
		
	}

	/**
	 * Prints only the port's relative x and y inside parentheses.
	 */
	public String toString()
	{
		StringBuffer portString = new StringBuffer();
		portString.append("InterfacePort: (");
		portString.append(getRelativeX());
		portString.append(',');
		portString.append(getRelativeY());
		portString.append(')');
		return portString.toString();
	}
}
