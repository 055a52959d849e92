package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.geom.Coordinate;

class MoveConstraintTest
{
	private static final Coordinate	ORIGIN	= new Coordinate(0, 0);

	@Test
	void fixedPinsOneAxisAndKeepsOtherRestrictions()
	{
		final MoveConstraint fixX = MoveConstraint.createFixed(1, null, true, 5);
		final Point2D.Double p = new Point2D.Double(1, 2);
		assertEquals(MoveConstraint.X_AXIS, fixX.adjust(ORIGIN, p, MoveConstraint.NONE));
		assertEquals(new Point2D.Double(5, 2), p);
		assertTrue(fixX.isSatisfied(ORIGIN, new Coordinate(5, 9), MoveConstraint.NONE));

		final MoveConstraint fixY = MoveConstraint.createFixedWithData(2, null, false, 7, "data");
		assertEquals(MoveConstraint.BOTH, fixY.adjust(ORIGIN, p, MoveConstraint.X_AXIS));
		assertEquals(new Point2D.Double(5, 7), p);
		assertFalse(fixY.isSatisfied(ORIGIN, new Coordinate(7, 5), MoveConstraint.NONE));
		assertEquals("data", fixY.getUserData());
		// a null default position falls back to DEFAULT's
		assertTrue(fixY.getDefaultPosition(null, null) == MoveConstraint.DEFAULT
			.getDefaultPosition(null, null));

		final List<MoveConstraint> sorted = new ArrayList<>(List.of(fixY, MoveConstraint.DEFAULT, fixX));
		Collections.sort(sorted);
		assertEquals(List.of(MoveConstraint.DEFAULT, fixX, fixY), sorted);
	}

	@Test
	void xAxisPinsToTheAnchorAndIsStationaryOnlyOnFirstPin()
	{
		final XAxisMoveConstraint constraint = new XAxisMoveConstraint(
			new NodeArranger(new Coordinate(10, 20)), 0, null);
		final Point2D.Double p = new Point2D.Double(3, 4);
		assertEquals(MoveConstraint.X_AXIS, constraint.adjust(ORIGIN, p, MoveConstraint.NONE));
		assertEquals(10, p.x);
		assertTrue(constraint.isSatisfied(ORIGIN, new Coordinate(10, 30), MoveConstraint.NONE));
		assertFalse(constraint.isSatisfied(ORIGIN, new Coordinate(10, 20), MoveConstraint.NONE));

		assertEquals(MoveConstraint.BOTH, constraint.adjust(ORIGIN, p, MoveConstraint.BOTH));
		assertFalse(constraint.isSatisfied(ORIGIN, new Coordinate(10, 30), MoveConstraint.NONE));
	}

	@Test
	void portSideSnapsTheChosenAxisOntoTheNodeBorder()
	{
		final GraphEditor editor = new GraphEditor();
		final Coordinate start = new Coordinate(70, 50);
		editor.beginMove(start);
		// node 40 x 20 around (50,50); the port starts on the right side at (70,50)
		final PortSideInfo info = new PortSideInfo(new Coordinate(50, 50), start, 40, 20);

		final PortSideMoveConstraint alongX = new PortSideMoveConstraint(editor, 0, info,
			MoveConstraint.X_AXIS);
		final Point2D.Double p = new Point2D.Double(72, 53);
		assertEquals(MoveConstraint.X_AXIS, alongX.adjust(ORIGIN, p, MoveConstraint.NONE));
		assertEquals(new Point2D.Double(70, 53), p);
		assertFalse(alongX.isSatisfied(ORIGIN, new Coordinate(70, 53), MoveConstraint.NONE));

		final PortSideMoveConstraint alongY = new PortSideMoveConstraint(editor, 0, info,
			MoveConstraint.NONE);
		final Point2D.Double q = new Point2D.Double(40, 80);
		alongY.adjust(ORIGIN, q, MoveConstraint.NONE);
		// the desired point (40,60) lies on the bottom side; only y is taken from it
		assertEquals(new Point2D.Double(40, 60), q);
	}

	@Test
	void bendPointSnapsToTheNearerNeighbourWithinTheZoomScaledDistance()
	{
		final GraphView view = new GraphView(new GraphModel());
		view.setZoom(2);
		final BendMoveHandler handler = new BendMoveHandler(view, 10, new SnapSettings(0));
		final BendInfo info = new BendInfo(ORIGIN, new Coordinate(100, 0), new Coordinate(0, 100));
		final BendPointMoveConstraint constraint = new BendPointMoveConstraint(handler, 0, null,
			ORIGIN, info);

		final Point2D.Double near = new Point2D.Double(96, 30);
		assertEquals(MoveConstraint.BOTH, constraint.adjust(ORIGIN, near, MoveConstraint.NONE));
		assertEquals(new Point2D.Double(100, 30), near);
		assertTrue(constraint.isSatisfied(ORIGIN, new Coordinate(100, 30), MoveConstraint.NONE));

		// 6 away is more than 10 pixels at zoom 2
		final Point2D.Double far = new Point2D.Double(94, 30);
		assertEquals(MoveConstraint.NONE, constraint.adjust(ORIGIN, far, MoveConstraint.BOTH));
		assertEquals(new Point2D.Double(94, 30), far);
	}
}
