package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.geom.Coordinate;

/**
 * Headless AWT cannot construct a DropTarget, so the events get a context made by an instance
 * allocated without its constructor, and carry their data themselves.
 */
class GraphDropTargetTest
{
	static final class BareTarget extends DropTarget
	{
		DropTargetContext context()
		{
			return createDropTargetContext();
		}
	}

	static DropTargetContext bareContext() throws Exception
	{
		final Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		return ((BareTarget)((sun.misc.Unsafe)field.get(null)).allocateInstance(BareTarget.class))
			.context();
	}

	static final class Drag extends DropTargetDragEvent
	{
		final Transferable	data;
		boolean				rejected;

		Drag(final DropTargetContext context, final int x, final int y, final Transferable data)
		{
			super(context, new Point(x, y), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
			this.data = data;
		}

		public Transferable getTransferable()
		{
			return data;
		}

		public boolean isDataFlavorSupported(final DataFlavor flavor)
		{
			return data.isDataFlavorSupported(flavor);
		}

		public void rejectDrag()
		{
			rejected = true;
		}
	}

	static final class Drop extends DropTargetDropEvent
	{
		final Transferable		data;
		final List<String>		calls	= new ArrayList<>();

		Drop(final DropTargetContext context, final int x, final int y, final Transferable data)
		{
			super(context, new Point(x, y), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
			this.data = data;
		}

		public Transferable getTransferable()
		{
			return data;
		}

		public boolean isDataFlavorSupported(final DataFlavor flavor)
		{
			return data.isDataFlavorSupported(flavor);
		}

		public void acceptDrop(final int action)
		{
			calls.add("accept");
		}

		public void rejectDrop()
		{
			calls.add("reject");
		}

		public void dropComplete(final boolean success)
		{
			calls.add("complete " + success);
		}
	}

	private static GraphView view(final GraphModel model)
	{
		final GraphView view = new GraphView(model);
		view.getCanvas().setSize(200, 100);
		// canvas pixels equal world coordinates
		view.setCenter(100, 50);
		return view;
	}

	@Test
	void dropAddsACopyOfTheDraggedNodeAtTheDropPoint() throws Exception
	{
		final GraphModel model = new GraphModel();
		final GraphView view = view(model);
		view.setMoverEnabled(true);
		final GraphDropTarget target = new GraphDropTarget(view, view);
		final GraphElement template = new GraphElement(0, 0, 30, 20);
		final Transferable data = new NodeTransferable(new NodeItem(template));
		final DropTargetContext context = bareContext();

		target.dragEnter(new Drag(context, 40, 30, data));
		target.dragOver(new Drag(context, 60, 40, data));
		assertEquals(1, view.getDrawables().size()); // the mover's marker
		final Drop drop = new Drop(context, 70, 45, data);
		target.drop(drop);

		assertEquals(List.of("accept", "complete true"), drop.calls);
		assertEquals(1, model.elements().size());
		final GraphElement added = model.elements().iterator().next();
		assertTrue(added != template);
		assertEquals(70, added.getCenterX());
		assertEquals(45, added.getCenterY());
		assertEquals(new Coordinate(70, 45), view.getDropLocation());
		assertEquals(0, view.getDrawables().size());
	}

	@Test
	void previewAndSnappingPutTheDroppedCentreOnANearbyNodeLine() throws Exception
	{
		final GraphModel model = new GraphModel();
		model.createNode(new GraphElement(85, 65, 30, 30)); // centre (100, 80)
		final GraphView view = view(model);
		view.setPreviewEnabled(true);
		view.setSnappingEnabled(true);
		final GraphDropTarget target = new GraphDropTarget(view, view);
		final Transferable data = new NodeTransferable(new NodeItem(new GraphElement(0, 0, 10, 10)));
		final DropTargetContext context = bareContext();

		target.dragEnter(new Drag(context, 90, 20, data));
		assertEquals(1, view.getDrawables().size()); // the preview layer
		target.drop(new Drop(context, 97, 30, data));

		assertEquals(0, view.getDrawables().size());
		assertEquals(2, model.elements().size());
		final GraphElement added = new ArrayList<>(model.elements()).get(1);
		assertEquals(100, added.getCenterX()); // 97 is within 5 of the line x = 100
		assertEquals(30, added.getCenterY());
	}

	@Test
	void dataWithoutTheNodeFlavorIsRejected() throws Exception
	{
		final GraphModel model = new GraphModel();
		final GraphView view = view(model);
		final GraphDropTarget target = new GraphDropTarget(view, view);
		final Transferable text = new StringSelection("no node");
		final DropTargetContext context = bareContext();

		final Drag drag = new Drag(context, 10, 10, text);
		target.dragOver(drag);
		assertTrue(drag.rejected);
		final Drop drop = new Drop(context, 10, 10, text);
		target.drop(drop);
		assertEquals(List.of("reject"), drop.calls);
		assertFalse(model.elements().iterator().hasNext());
	}
}
