package app.graph.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations of a model's elements when the buffer was made; moveBy shifts them all from
 * there.
 */
class NodeBuffer
{
	private final List<GraphElement>	elements	= new ArrayList<>();
	private final List<double[]>		starts		= new ArrayList<>();

	NodeBuffer(final GraphModel graph)
	{
		for(final GraphElement element : graph.elements())
		{
			elements.add(element);
			starts.add(new double[] {element.getX(), element.getY()});
		}
	}

	void moveBy(final double dx, final double dy)
	{
		for(int i = 0; i < elements.size(); i++)
		{
			elements.get(i).setLocation(starts.get(i)[0] + dx, starts.get(i)[1] + dy);
		}
	}
}
