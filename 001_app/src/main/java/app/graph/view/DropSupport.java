package app.graph.view;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

/**
 * Reads the dragged node out of a drag or drop that offers the node flavor.
 */
class DropSupport
{
	boolean acceptsDrag(final DropTargetDragEvent event)
	{
		return event.isDataFlavorSupported(GraphView.getNodeFlavor());
	}

	boolean acceptsDrop(final DropTargetDropEvent event)
	{
		return event.isDataFlavorSupported(GraphView.getNodeFlavor());
	}

	Object getElement(final DropTargetDragEvent event)
	{
		return elementOf(event.getTransferable());
	}

	Object getElement(final DropTargetDropEvent event)
	{
		return elementOf(event.getTransferable());
	}

	/**
	 * Null when the data offers no node or cannot be read.
	 */
	private static GraphElement elementOf(final Transferable transferable)
	{
		if(transferable == null || !transferable.isDataFlavorSupported(GraphView.getNodeFlavor()))
		{
			return null;
		}
		try
		{
			final Object data = transferable.getTransferData(GraphView.getNodeFlavor());
			return data instanceof NodeItem ? ((NodeItem)data).getElement() : null;
		}
		catch(UnsupportedFlavorException | IOException e)
		{
			return null;
		}
	}
}
