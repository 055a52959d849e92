/*
 * Draws onto a RenderTarget with the given Graphics2D.
 */
package app.graph.view;

import java.awt.Graphics2D;

public interface NodeRenderer {

	void render(RenderTarget target, Graphics2D graphics);
}
