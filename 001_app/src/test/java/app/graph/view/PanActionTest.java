package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import org.junit.jupiter.api.Test;

class PanActionTest
{
	@Test
	void eachDirectionMovesTheCenterOneZoomScaledStep()
	{
		final GraphView view = new GraphView(new GraphModel());
		view.setCenter(100, 50);
		view.setZoom(2);
		final NavigationController controller = new NavigationController(view, 20, true);
		final int repaints = view.getCanvas().repaints;

		controller.createAction(TraversalStrategy.UP, null).actionPerformed(null);
		assertEquals(new Point2D.Double(100, 40), view.getCenter());
		controller.createAction(TraversalStrategy.RIGHT, null).actionPerformed(null);
		controller.createAction(TraversalStrategy.RIGHT, null).actionPerformed(null);
		assertEquals(new Point2D.Double(120, 40), view.getCenter());
		controller.createAction(TraversalStrategy.LEFT, null).actionPerformed(null);
		// DOWN and any unknown code pan down
		controller.createAction(TraversalStrategy.DOWN, null).actionPerformed(null);
		controller.createAction(99, null).actionPerformed(null);
		assertEquals(new Point2D.Double(110, 60), view.getCenter());
		assertEquals(repaints + 6, view.getCanvas().repaints);

		final PanAction unscaled = new NavigationController(view, 20, false)
			.createAction(TraversalStrategy.LEFT, null);
		unscaled.actionPerformed(new ActionEvent(this, 0, null));
		assertEquals(new Point2D.Double(90, 60), view.getCenter());
		assertEquals("Navigate Left", unscaled.getValue("ShortDescription"));
	}
}
