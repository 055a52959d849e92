package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import h.geom.Coordinate;
import h.geom.Point;
import h.geom.Shape;

/**
 * Moves the elements of buffered models along the vector from fromPoint to toPoint, showing a
 * layer on the view while it runs.
 */
class NodeAnimation extends Animation
{
	final GraphicsLayer			layer;
	final GraphModel			graph;
	final Coordinate			xCoordinate;
	final Coordinate			yCoordinate;
	final Point					fromPoint;
	final Point					toPoint;
	final Shape					targetGeometry;
	final UndoListener			listener;
	final DragDetector			hook;
	final ViewCoordinates		view;
	NodeBuffer					buffer;
	private final List<NodeBuffer>	buffers	= new ArrayList<>();

	NodeAnimation(final GraphicsLayer layer, final GraphModel graph,
		final Coordinate xCoordinate, final Coordinate yCoordinate, final Point fromPoint,
		final Point toPoint, final Shape targetGeometry, final UndoListener listener,
		final long duration, final DragDetector hook, final ViewCoordinates view)
	{
		super(listener, duration);
		this.layer = layer;
		this.graph = graph;
		this.xCoordinate = xCoordinate;
		this.yCoordinate = yCoordinate;
		this.fromPoint = fromPoint;
		this.toPoint = toPoint;
		this.targetGeometry = targetGeometry;
		this.listener = listener;
		this.hook = hook;
		this.view = view;
	}

	void addBuffer(final NodeBuffer buffer)
	{
		buffers.add(buffer);
	}

	public void start()
	{
		if(layer != null && view != null)
		{
			view.addDrawable(layer);
		}
		super.start();
	}

	public void interpolate(final double t)
	{
		final double dx = t * (toPoint.getX() - fromPoint.getX());
		final double dy = t * (toPoint.getY() - fromPoint.getY());
		for(final NodeBuffer each : buffers)
		{
			each.moveBy(dx, dy);
		}
		if(hook != null)
		{
			hook.update();
		}
	}

	public void finish()
	{
		if(layer != null && view != null)
		{
			view.removeDrawable(layer);
		}
		super.finish();
	}
}
