package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import app.geom.Coordinate;

/**
 * Maps canvas pixels to world coordinates: the canvas centre shows world point (centerX,
 * centerY) at the given zoom. Keeps the extra drawables painted over the graph.
 */
public class ViewCoordinates implements Viewport
{
	private final GraphModel		graph;
	private final ViewCanvas		canvas;
	private final List<Paintable>	drawables	= new ArrayList<>();
	private double					zoom		= 1.0;
	private double					centerX;
	private double					centerY;
	boolean							gridEnabled;
	Coordinate						dropLocation;

	public ViewCoordinates(final GraphModel graph)
	{
		this.graph = graph;
		this.canvas = new ViewCanvas(this);
		if(graph.getDefaultView() == null)
		{
			graph.setDefaultView(this);
		}
	}

	public GraphModel getGraph()
	{
		return graph;
	}

	ViewCanvas getCanvas()
	{
		return canvas;
	}

	public double getZoom()
	{
		return zoom;
	}

	public void setZoom(final double zoom)
	{
		this.zoom = zoom;
	}

	public Point2D getCenter()
	{
		return new Point2D.Double(centerX, centerY);
	}

	public void setCenter(final double x, final double y)
	{
		centerX = x;
		centerY = y;
	}

	public void updateView()
	{
		canvas.repaintAll();
	}

	public double toWorldX(final int x)
	{
		return centerX + (x - canvas.getWidth() / 2.0) / zoom;
	}

	public double toWorldY(final int y)
	{
		return centerY + (y - canvas.getHeight() / 2.0) / zoom;
	}

	/**
	 * A drawable added twice is painted twice.
	 */
	public void addDrawable(final Paintable drawable)
	{
		drawables.add(drawable);
	}

	public void removeDrawable(final Paintable drawable)
	{
		drawables.remove(drawable);
	}

	List<Paintable> getDrawables()
	{
		return drawables;
	}

	/**
	 * The drop point last recorded, or null.
	 */
	public Coordinate getDropLocation()
	{
		return dropLocation;
	}

	public void setGridEnabled(final boolean enabled)
	{
		gridEnabled = enabled;
	}

	void paintView(final Graphics2D graphics)
	{
		final AffineTransform transform = new AffineTransform();
		transform.translate(canvas.getWidth() / 2.0, canvas.getHeight() / 2.0);
		transform.scale(zoom, zoom);
		transform.translate(-centerX, -centerY);
		graphics.transform(transform);
		graph.getRenderer(this).paint(graphics);
		for(final Paintable drawable : new ArrayList<>(drawables))
		{
			drawable.paint(graphics);
		}
	}
}
