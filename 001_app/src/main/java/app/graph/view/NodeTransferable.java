/*
 * Carries one NodeItem for drag-and-drop under the single flavor returned by
 * GraphView.getNodeFlavor().
 */
package app.graph.view;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class NodeTransferable implements Transferable {

	private NodeItem item;
	
	NodeTransferable(NodeItem item) {
		this.item = item;
	}
	
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{GraphView.getNodeFlavor()};
	}
	
	/**
	 * Accepts any flavor equal to the node flavor.
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return GraphView.getNodeFlavor().equals(flavor);
	}
	
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		// Compared by identity, so only the very flavor object from getNodeFlavor() returns the
		// data; any other raises UnsupportedFlavorException.
		if (flavor != GraphView.getNodeFlavor()) {
			throw new UnsupportedFlavorException(flavor);
		}
		// Returns the stored item itself, not a copy.
		return this.item;
	}
}
