/*
 * Paints only this layer's own content, with no under or over pass.
 */
package app.graph.view;

import java.awt.Graphics2D;

class BackgroundLayer extends BaseLayer {

	void paintContent(Graphics2D graphics) {
		this.paintLayer(graphics);
	}
}
