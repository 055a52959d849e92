package app.graph.view;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A layer of three parts, each a list of drawables: under, the main layer, and over. Subclasses
 * choose which parts paintContent draws.
 */
abstract class BaseLayer
{
	final List<Paintable>	under	= new ArrayList<>();
	final List<Paintable>	layer	= new ArrayList<>();
	final List<Paintable>	over	= new ArrayList<>();

	abstract void paintContent(Graphics2D graphics);

	void paintUnder(final Graphics2D graphics)
	{
		paintAll(under, graphics);
	}

	void paintLayer(final Graphics2D graphics)
	{
		paintAll(layer, graphics);
	}

	void paintOver(final Graphics2D graphics)
	{
		paintAll(over, graphics);
	}

	private static void paintAll(final List<Paintable> drawables, final Graphics2D graphics)
	{
		for(final Paintable drawable : drawables)
		{
			drawable.paint(graphics);
		}
	}
}
