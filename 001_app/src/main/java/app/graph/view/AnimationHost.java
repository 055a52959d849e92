package app.graph.view;

/**
 * Runs at most one frame animation at a time, and only while switched on.
 */
class AnimationHost
{
	private boolean			active;
	private FrameAnimation	activeAnimation;

	static void setActive(final AnimationHost host, final boolean active)
	{
		host.active = active;
	}

	static void setActiveAnimation(final AnimationHost host, final FrameAnimation animation)
	{
		host.activeAnimation = animation;
	}

	boolean isActive()
	{
		return active;
	}

	FrameAnimation getActiveAnimation()
	{
		return activeAnimation;
	}

	/**
	 * A frame around (centerX, centerY) that becomes the active animation; null while switched
	 * off.
	 */
	FrameAnimation createFrame(final ViewCoordinates view, final double centerX,
		final double centerY, final boolean reversed)
	{
		if(!active)
		{
			return null;
		}
		final FrameAnimation animation = new FrameAnimation(this, view, reversed);
		animation.centerX = centerX;
		animation.centerY = centerY;
		activeAnimation = animation;
		return animation;
	}
}
