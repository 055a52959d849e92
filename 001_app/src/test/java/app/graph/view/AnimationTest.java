package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import h.geom.Point;

class AnimationTest
{
	@Test
	void colorInterpolatorRunsFromStartToEndAndFadesNullEnds()
	{
		final ColorInterpolator interpolator = ColorInterpolator.of(Color.BLACK, Color.WHITE);
		assertEquals(Color.BLACK, interpolator.interpolate(0));
		assertEquals(new Color(127, 127, 127), interpolator.interpolate(0.5));
		assertEquals(Color.WHITE, interpolator.interpolate(1));
		assertEquals(new Color(255, 0, 0, 127), ColorInterpolator.of(Color.RED, null).interpolate(0.5));
		assertEquals(new Color(0, 0, 255, 0), ColorInterpolator.of(null, Color.BLUE).interpolate(0));
		assertNull(ColorInterpolator.of(null, null));
	}

	@Test
	void nodeMoveAnimationMovesFromWhereTheNodeIsAtStart()
	{
		final GraphElement node = new GraphElement(0, 0, 10, 10);
		final DragDetector hook = new DragDetector(new GraphView(new GraphModel()));
		final NodeMoveAnimation animation = new NodeMoveAnimation(node, new Point(30, 60),
			new FlagCommand(node, true, false), 250, hook);
		node.setLocation(10, 20);

		animation.start();
		assertTrue(hook.isAttached(node));
		assertTrue(AnimationUtils.hookOf(node) == hook);
		animation.applyProgress(0.25);
		assertEquals(15, node.getX());
		assertEquals(30, node.getY());
		animation.applyProgress(1);
		assertEquals(30, node.getX());
		assertEquals(60, node.getY());
		animation.finish();
		assertFalse(hook.isAttached(node));
		assertNull(AnimationUtils.hookOf(node));
		assertTrue(node.isFlag()); // the undo step is applied at the end
		assertEquals(250, animation.getDuration());
	}

	@Test
	void frameAnimationGrowsItsFrameAndCleansUpOnFinish()
	{
		final GraphView view = new GraphView(new GraphModel());
		final AnimationHost host = new AnimationHost();
		assertNull(host.createFrame(view, 0, 0, false));
		new ModeSwitchListener(host).routeChanged(new app.event.RouteEvent(this, 3));
		final FrameAnimation frame = host.createFrame(view, 100, 100, false);

		frame.start();
		assertEquals(1, view.getDrawables().size());
		frame.applyProgress(0);
		assertEquals(50, frame.shape.getWidth());
		assertEquals(75, frame.shape.getX());
		frame.applyProgress(1);
		assertEquals(96.875, frame.shape.getWidth());
		frame.finish();
		assertEquals(0, view.getDrawables().size());
		assertNull(host.getActiveAnimation());
		assertEquals(500, frame.getDuration());

		final FrameAnimation shrinking = host.createFrame(view, 0, 0, true);
		shrinking.applyProgress(1);
		assertEquals(53.125, shrinking.shape.getWidth());
		new ModeSwitchListener(host).routeChanged(new app.event.RouteEvent(this, 4));
		assertFalse(host.isActive());
	}
}
