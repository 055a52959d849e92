package app.graph.view;

import java.awt.geom.Rectangle2D;

/**
 * The frame a FrameAnimation grows or shrinks, with the eased progress last applied.
 */
class AnimatedShape extends Rectangle2D.Double
{
	final FrameAnimation	animation;
	double					progress;

	AnimatedShape(final FrameAnimation animation)
	{
		this.animation = animation;
	}
}
