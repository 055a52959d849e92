/*
 * Paints the content underneath first, then this layer's own content on top.
 */
package app.graph.view;

import java.awt.Graphics2D;

class CompositeLayer extends BaseLayer {

	void paintContent(Graphics2D graphics) {
		this.paintUnder(graphics);
		this.paintLayer(graphics);
	}
}
