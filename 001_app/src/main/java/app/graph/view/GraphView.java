package app.graph.view;

import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import app.geom.Coordinate;

/**
 * A view that takes node drops: preview, pointer mover and snapping can each be switched on.
 */
public class GraphView extends ViewCoordinates
{
	private static final DataFlavor	NODE_FLAVOR	= new DataFlavor(NodeItem.class, "Graph node");

	boolean							previewEnabled;
	boolean							snappingEnabled;
	private boolean					moverEnabled;
	private final Mover				mover		= new Mover();
	private final SnapContext		snapContext	= new SnapContext();
	private final DropSupport		dropSupport	= new DropSupport();

	/**
	 * With a display, the canvas takes node drops through a GraphDropTarget.
	 */
	public GraphView(final GraphModel graph)
	{
		super(graph);
		if(!GraphicsEnvironment.isHeadless())
		{
			new DropTarget(getCanvas(), DnDConstants.ACTION_COPY_OR_MOVE,
				new GraphDropTarget(this, this));
		}
	}

	static DataFlavor getNodeFlavor()
	{
		return NODE_FLAVOR;
	}

	Mover getMover()
	{
		return mover;
	}

	boolean isMoverEnabled()
	{
		return moverEnabled;
	}

	/**
	 * The mover marks the pointer while it is enabled.
	 */
	public void setMoverEnabled(final boolean enabled)
	{
		moverEnabled = enabled;
		mover.setActive(enabled);
	}

	public void setPreviewEnabled(final boolean enabled)
	{
		previewEnabled = enabled;
	}

	public void setSnappingEnabled(final boolean enabled)
	{
		snappingEnabled = enabled;
	}

	static SnapContext getSnapContext(final GraphView view)
	{
		return view.snapContext;
	}

	static DropSupport getDropSupport(final GraphView view)
	{
		return view.dropSupport;
	}

	static boolean isGridDisabled(final ViewCoordinates view)
	{
		return !view.gridEnabled;
	}

	static void setDropLocation(final ViewCoordinates view, final Coordinate location)
	{
		view.dropLocation = location;
	}

	/**
	 * Adds a copy of the element to the view's graph, centred at (x, y).
	 */
	boolean dropElement(final ViewCoordinates view, final GraphElement element, final double x,
		final double y)
	{
		final GraphElement copy = element.createCopy();
		copy.setCenter(x, y);
		view.getGraph().createNode(copy);
		return true;
	}

	void afterDrop(final ViewCoordinates view)
	{
		view.updateView();
	}
}
