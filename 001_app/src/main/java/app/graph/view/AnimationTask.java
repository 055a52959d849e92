package app.graph.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws an animated frame, fading out as its progress grows.
 */
class AnimationTask implements Paintable
{
	private final ViewCoordinates	view;
	private final AnimatedShape		shape;

	AnimationTask(final ViewCoordinates view, final AnimatedShape shape)
	{
		this.view = view;
		this.shape = shape;
	}

	public void paint(final Graphics2D graphics)
	{
		final int alpha = (int)Math.round(255 * (1.0 - Math.max(0.0, Math.min(1.0, shape.progress))));
		graphics.setColor(new Color(0, 0, 0, alpha));
		graphics.setStroke(new BasicStroke((float)(1.0 / view.getZoom())));
		graphics.draw(shape);
	}

	public Rectangle getBounds()
	{
		return shape.getBounds();
	}
}
