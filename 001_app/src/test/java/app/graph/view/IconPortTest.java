package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;

import app.io.BadVersionException;

class IconPortTest
{
	/** A red 16 x 10 box. */
	static class Box implements Icon, Serializable
	{
		public void paintIcon(final Component c, final Graphics g, final int x, final int y)
		{
			g.setColor(Color.RED);
			g.fillRect(x, y, 16, 10);
		}

		public int getIconWidth()
		{
			return 16;
		}

		public int getIconHeight()
		{
			return 10;
		}
	}

	private static IconPort portOnEdge(final Icon icon)
	{
		final GraphElement source = new GraphElement(85, 35, 30, 30); // centre (100, 50)
		final EdgeElement edge = new EdgeElement(source, new GraphElement(185, 35, 30, 30));
		final IconPort port = new IconPort(icon);
		edge.setSourcePort(port);
		return port;
	}

	@Test
	void paintsAndHitTestsTheIconCentredOnItsEnd()
	{
		final IconPort port = portOnEdge(new Box());
		final BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		port.paint(g, port.getEdge());
		g.dispose();
		assertEquals(Color.RED.getRGB(), image.getRGB(92, 45));
		assertEquals(Color.RED.getRGB(), image.getRGB(107, 54));
		assertEquals(0, image.getRGB(108, 55));

		assertTrue(port.containsPoint(100, 50));
		assertTrue(port.containsPoint(108, 55));
		assertFalse(port.containsPoint(109, 50));

		final Rectangle2D bounds = new Rectangle2D.Double(100, 50, 0, 0);
		port.extendBounds(bounds, port.getEdge().getSource());
		assertEquals(new Rectangle2D.Double(92, 45, 16, 10), bounds);
	}

	@Test
	void survivesASerializationRoundTrip() throws Exception
	{
		final IconPort port = portOnEdge(new Box());
		port.setOffsets(4, -2);
		final IconPort copy = new IconPort();
		copy.readObject(in(bytes(port)));
		assertEquals(16, copy.getIcon().getIconWidth());
		assertEquals(4, copy.getRelativeX());
		assertEquals(-2, copy.getRelativeY());
		assertEquals("InterfacePort: (4.0,-2.0)", copy.toString());

		// an icon that cannot be serialized is written as absent
		final IconPort plain = portOnEdge(new javax.swing.Icon()
		{
			public void paintIcon(final Component c, final Graphics g, final int x, final int y)
			{
			}

			public int getIconWidth()
			{
				return 1;
			}

			public int getIconHeight()
			{
				return 1;
			}
		});
		final IconPort read = new IconPort(new Box());
		read.readObject(in(bytes(plain)));
		assertEquals(16, read.getIcon().getIconWidth());

		final byte[] data = bytes(port);
		// the block data starts after the 4-byte stream header and a 2-byte block header
		data[6] = 1;
		assertThrows(BadVersionException.class, () -> new IconPort().readObject(in(data)));
	}

	private static byte[] bytes(final IconPort port) throws IOException
	{
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			port.writeObject(out);
		}
		return bytes.toByteArray();
	}

	private static ObjectInputStream in(final byte[] data) throws IOException
	{
		return new ObjectInputStream(new ByteArrayInputStream(data));
	}
}
