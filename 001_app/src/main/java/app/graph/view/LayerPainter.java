/*
 * Paints a private GraphModel with a DefaultPainter. GraphDropTarget uses it to show the dragged
 * preview copy, and its bounds come from that graph's bounding box.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class LayerPainter implements Paintable {

	GraphModel graph;
	Painter painter;
	private final GraphDropTarget this$1;
	
	LayerPainter(GraphDropTarget dropTarget) {
		this.this$1 = dropTarget;
		this.graph = new GraphModel();
		this.painter = new DefaultPainter();
	}
	
	public void paint(Graphics2D graphics) {
		this.painter.paint(graphics, this.graph);
	}
	
	public Rectangle getBounds() {
		return this.graph.boundingBox();
	}
}
