/*
 * Blends linearly between two colors, channel by channel including alpha. The static factory
 * replaces whichever color is null with a fully transparent copy of the other, so a fade in or out
 * can be built from one color.
 */
package app.graph.view;

import java.awt.Color;

final class ColorInterpolator
{
	/**
	 * Indexes into the component arrays, in the order the constructor fills them.
	 */
	static final int					RED							= 0;
	static final int					GREEN						= 1;
	static final int					BLUE						= 2;
	static final int					ALPHA						= 3;
	final int[]							startComponents;
	final int[]							endComponents;

	public ColorInterpolator(final Color fromColor, final Color toColor)
	{
		startComponents = new int[] {fromColor.getRed(),
			fromColor.getGreen(), fromColor.getBlue(),
			fromColor.getAlpha(),};
		endComponents = new int[] {toColor.getRed(), toColor.getGreen(),
			toColor.getBlue(), toColor.getAlpha(),};
	}

	/**
	 * Position 0 gives the start color and 1 the end color, and each channel is truncated to int:
	 * red 200 to 100 at 0.25 gives 0.75*200 + 0.25*100 = 175. A position outside 0..1 can push a
	 * channel outside 0..255, and the Color constructor throws IllegalArgumentException for that.
	 */
	public Color interpolate(final double position)
	{
		final double myPos = 1 - position;
		return new Color((int)(myPos * startComponents[RED] + position
			* endComponents[RED]), (int)(myPos * startComponents[GREEN]
			+ position * endComponents[GREEN]),
			(int)(myPos * startComponents[BLUE] + position
				* endComponents[BLUE]),
			(int)(myPos * startComponents[ALPHA] + position
				* endComponents[ALPHA]));
	}

	/**
	 * Returns null only when both colors are null.
	 */
	static ColorInterpolator of(final Color fromColor,
		final Color toColor)
	{
		if(null != fromColor)
		{
			if(null != toColor)
			{
				return new ColorInterpolator(fromColor, toColor);
			}
			else
			{
				final Color transparentTo = transparent(fromColor);
				return new ColorInterpolator(fromColor, transparentTo);
			}
		}
		else
		{
			if (null != toColor)
			{
				final Color transparentFrom = transparent(toColor);
				return new ColorInterpolator(transparentFrom, toColor);
			}
		}
		return null;
	}

	private static Color transparent(final Color color)
	{
		return new Color(color.getRed(), color.getGreen(), color.getBlue(),
			0);
	}
}
