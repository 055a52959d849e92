package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

import app.geom.Box;
import app.reflect.TreeNode;

class ForwardingTest
{
	@Test
	void keyForwarderReplaysAModifierChangeAsADragAndDetachesWithTheKey()
	{
		final GraphPanel panel = new GraphPanel(new GraphView(new GraphModel()));
		final ViewCanvas canvas = panel.canvas;
		panel.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 100, 0, 10, 10, 1,
			false), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
		panel.mouseDragged(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 200, 0, 20, 15, 0, false));
		final KeyListener forwarder = canvas.getKeyListeners()[0];

		forwarder.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 300,
			InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
		assertEquals(201, panel.lastEvent.getWhen());
		assertEquals(20, panel.lastEvent.getX());
		assertTrue((panel.lastEvent.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0);
		assertTrue(GraphPanel.isModifierHeld(panel));

		// same modifier state again: nothing to replay
		final MouseEvent before = panel.lastEvent;
		forwarder.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 310,
			InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A, 'a'));
		assertTrue(panel.lastEvent == before);

		forwarder.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 315, 0,
			KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
		assertEquals(202, panel.lastEvent.getWhen());
		assertFalse(GraphPanel.isModifierHeld(panel));

		forwarder.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 320, 0,
			KeyEvent.VK_SPACE, ' '));
		assertEquals(null, panel.pressEvent);
		assertEquals(0, canvas.getKeyListeners().length);
	}

	@Test
	void keyForwarderReplaysThePressAsAMoveBeforeAnyDrag()
	{
		final GraphPanel panel = new GraphPanel(new GraphView(new GraphModel()));
		panel.mousePressed(new MouseEvent(panel.canvas, MouseEvent.MOUSE_PRESSED, 100, 0, 7, 8, 1,
			false), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
		panel.canvas.getKeyListeners()[0].keyPressed(new KeyEvent(panel.canvas,
			KeyEvent.KEY_PRESSED, 150, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT,
			KeyEvent.CHAR_UNDEFINED));
		assertEquals(101, panel.lastEvent.getWhen());
		assertEquals(7, panel.lastEvent.getX());
		assertEquals(null, panel.lastDragEvent);
		assertTrue(GraphPanel.isModifierHeld(panel));
	}

	@Test
	void hyperlinkForwarderReissuesTheEventForTheViewWithTheLabel() throws Exception
	{
		final List<HyperlinkEvent> heard = new ArrayList<>();
		final Object viewSource = new Object();
		final TextLabel label = new TextLabel("docs", new Box(0, 0, 10, 10));
		new LinkSupport().forward(heard::add, new ViewEvent(viewSource), label)
			.hyperlinkUpdate(new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED,
				URI.create("http://localhost/docs").toURL(), "docs link"));

		final LabelHyperlinkEvent event = (LabelHyperlinkEvent)heard.get(0);
		assertTrue(event.getSource() == viewSource);
		assertTrue(event.getLabel() == label);
		assertEquals(HyperlinkEvent.EventType.ACTIVATED, event.getEventType());
		assertEquals("http://localhost/docs", event.getURL().toString());
		assertEquals("docs link", event.getDescription());
	}

	@Test
	void selectionOverlayPaintsOneMarkerTheLabelFirst()
	{
		final GraphModel model = new GraphModel();
		final TreeNode node = model.createNode(new GraphElement(20, 20, 30, 20));
		final GraphPanel panel = new GraphPanel(new GraphView(model));
		final SelectionOverlay overlay = new SelectionOverlay(panel);
		final int blue = Color.BLUE.getRGB();
		final int orange = Color.ORANGE.getRGB();

		panel.setMarker(node, null, false);
		BufferedImage image = paint(overlay);
		assertEquals(blue, image.getRGB(17, 30));
		assertEquals(0, image.getRGB(30, 30));
		assertEquals(new Rectangle(17, 17, 36, 26), overlay.getBounds());

		final TextLabel label = new TextLabel("x", new Box(60, 60, 20, 10));
		panel.setMarker(node, label, true);
		image = paint(overlay);
		assertEquals(orange, image.getRGB(60, 65));
		assertFalse(image.getRGB(17, 30) == blue);
		assertEquals(new Rectangle(17, 17, 63, 53), overlay.getBounds());
	}

	private static BufferedImage paint(final SelectionOverlay overlay)
	{
		final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		overlay.paint(g);
		g.dispose();
		return image;
	}
}
