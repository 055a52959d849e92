/*
 * Paints only the over part of the layer, skipping its own content.
 */
package app.graph.view;

import java.awt.Graphics2D;

class ForegroundLayer extends BaseLayer {

	void paintContent(Graphics2D graphics) {
		this.paintOver(graphics);
	}
}
