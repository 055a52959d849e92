/*
 * Graph model that paints itself through its default view's renderer, then adds the panel's marker
 * when markers are visible.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import app.geom.Box;

class SelectionOverlay extends GraphModel implements Paintable {

	private final GraphPanel this$0;
	
	SelectionOverlay(GraphPanel panel) {
		this.this$0 = panel;
	}
	
	public void paint(Graphics2D graphics) {
		getRenderer(getDefaultView()).paint(graphics);
		if (GraphPanel.isMarkerVisible(this.this$0)) {
			// A label marker, when enabled and present, replaces the node marker: the method
			// returns before the node marker is painted.
			if (this.this$0.isLabelMarkerEnabled() && GraphPanel.getMarkedLabel(this.this$0) != null) {
				this.this$0.paintLabelMarker(graphics, GraphPanel.getMarkedLabel(this.this$0));
				if (!GraphElement.alternateFlow) {
					return;
				}
			}
			if (GraphPanel.getMarkedNode(this.this$0) != null) {
				this.this$0.paintNodeMarker(graphics, this.this$0.getGraph().getElement(GraphPanel.getMarkedNode(this.this$0)));
			}
		}
	}
	
	public Rectangle getBounds() {
		// The bounds cover the node marker and the label box together, even though paint draws
		// only one of them.
		Rectangle bounds = boundingBox();
		if (GraphPanel.isMarkerVisible(this.this$0)) {
			if (GraphPanel.getMarkedNode(this.this$0) != null) {
				GraphElement element = this.this$0.getGraph().getElement(GraphPanel.getMarkedNode(this.this$0));
				bounds = bounds.union(this.this$0.getMarkerShape(element).getBounds()).getBounds();
			}
			if (this.this$0.isLabelMarkerEnabled() && GraphPanel.getMarkedLabel(this.this$0) != null) {
				Box box = GraphPanel.getMarkedLabel(this.this$0).getBox();
				// Adding both corners of the label box grows the rectangle to enclose the whole
				// box.
				bounds.add(box.x(), box.y());
				bounds.add(box.x() + box.width(), box.y() + box.height());
			}
		}
		return bounds;
	}
}
