/*
 * Paintable that also renders itself onto a given Graphics2D.
 */
package app.graph.view;

import java.awt.Graphics2D;

interface GraphicsLayer extends Paintable {

	void render(Graphics2D graphics);
}
