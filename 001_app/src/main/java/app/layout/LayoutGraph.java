package app.layout;

import app.geom.Point;
import app.reflect.DataProvider;
import app.reflect.Edge;
import app.reflect.Graph;
import app.reflect.TreeNode;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph with a layout: a box per node, end points and a bend path per edge, and data providers
 * registered by key. Hidden edges leave the graph but keep their layout.
 */
public class LayoutGraph extends Graph
{
	private static final double				DEFAULT_SIZE	= 30.0;

	private final Map<TreeNode, NodeBox>	boxes			= new HashMap<>();
	private final Map<Edge, EdgePath>		paths			= new HashMap<>();
	private final Map<Edge, Point>			sourcePoints	= new HashMap<>();
	private final Map<Edge, Point>			targetPoints	= new HashMap<>();
	private final Map<Object, DataProvider>	providers		= new HashMap<>();

	/**
	 * Box of the node; a node never placed has a 30 x 30 box at the origin.
	 */
	public NodeBox nodeBox(final TreeNode node)
	{
		final NodeBox box = boxes.get(node);
		return box != null ? box : new NodeBox(0, 0, DEFAULT_SIZE, DEFAULT_SIZE);
	}

	public void setNodeBox(final TreeNode node, final double x, final double y, final double width,
		final double height)
	{
		boxes.put(node, new NodeBox(x, y, width, height));
	}

	/**
	 * Upper left corner of the node's box.
	 */
	public Point getLocation(final TreeNode node)
	{
		final NodeBox box = nodeBox(node);
		return new Point(box.x(), box.y());
	}

	public void setLocation(final TreeNode node, final Point location)
	{
		final NodeBox box = nodeBox(node);
		boxes.put(node, new NodeBox(location.x, location.y, box.width(), box.height()));
	}

	public EdgePath edgePath(final Edge edge)
	{
		return paths.computeIfAbsent(edge, e -> new EdgePath());
	}

	/**
	 * Where the edge leaves its source; without a set point, the centre of the source box.
	 */
	public Point sourcePoint(final Edge edge)
	{
		final Point p = sourcePoints.get(edge);
		return p != null ? p : center(edge.source());
	}

	public void setSourcePoint(final Edge edge, final Point point)
	{
		sourcePoints.put(edge, point);
	}

	/**
	 * Where the edge enters its target; without a set point, the centre of the target box.
	 */
	public Point targetPoint(final Edge edge)
	{
		final Point p = targetPoints.get(edge);
		return p != null ? p : center(edge.target());
	}

	public void setTargetPoint(final Edge edge, final Point point)
	{
		targetPoints.put(edge, point);
	}

	public void hideEdge(final Edge edge)
	{
		removeEdge(edge);
	}

	public void unhideEdge(final Edge edge)
	{
		reInsertEdge(edge);
	}

	/**
	 * The provider registered under the key, or null.
	 */
	public DataProvider dataProvider(final Object key)
	{
		return providers.get(key);
	}

	public void addDataProvider(final Object key, final DataProvider provider)
	{
		providers.put(key, provider);
	}

	private Point center(final TreeNode node)
	{
		final NodeBox box = nodeBox(node);
		return new Point(box.centerX(), box.centerY());
	}
}
