package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class UndoStepTest
{
	@Test
	void flagCommandAppliesOneValueAndRevertsToTheOther()
	{
		final GraphElement element = new GraphElement();
		final UndoListener show = new FlagCommand(element, true, false);
		show.apply();
		assertTrue(element.isFlag());
		show.revert();
		assertFalse(element.isFlag());
		// undo and redo are the same steps as revert and apply
		show.redo();
		assertTrue(element.isFlag());
		show.undo();
		assertFalse(element.isFlag());

		final UndoListener hide = new FlagCommand(element, true);
		hide.apply();
		assertFalse(element.isFlag());
		hide.revert();
		assertTrue(element.isFlag());
	}

	@Test
	void colorToggleHidesAndRestoresTheColourSeenAtConstruction()
	{
		final GraphElement element = new GraphElement();
		element.setColor(new Color(10, 20, 30));
		final ColorToggleCommand toggle = new ColorToggleCommand(new ChangeHistory(null), element);
		element.setColor(Color.RED);

		toggle.apply();
		assertEquals(new Color(10, 20, 30, 0), element.getColor());
		assertTrue(element.isChanged());
		element.setChanged(false);
		toggle.revert();
		assertEquals(new Color(10, 20, 30), element.getColor());
		assertTrue(element.isChanged());
	}

	@Test
	void wrapperForwarderRecordsOnUndoAndDiscardsOnRedo()
	{
		final List<String> heard = new ArrayList<>();
		final ChangeHistory history = new ChangeHistory(new HistoryListener()
		{
			public void onUndo(final EditWrapper wrapper)
			{
				heard.add("undo " + wrapper + " " + ChangeHistory.getHistory(history()).entries());
			}

			public void onRedo(final EditWrapper wrapper)
			{
				heard.add("redo " + wrapper + " " + ChangeHistory.getHistory(history()).entries());
			}

			ChangeHistory history()
			{
				return holder[0];
			}
		});
		holder[0] = history;
		final EditWrapper wrapper = new EditWrapper("move", new FlagCommand(new GraphElement(), false));
		final UndoListener step = history.track(wrapper);

		step.revert();
		step.apply();
		assertEquals(List.of("undo move [move]", "redo move [move]"), heard);
		assertTrue(ChangeHistory.getHistory(history).entries().isEmpty());
	}

	private final ChangeHistory[]	holder	= new ChangeHistory[1];
}
