package app.graph.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps that can be redone, latest last.
 */
class EditLog
{
	private final List<EditWrapper>	entries	= new ArrayList<>();

	void record(final EditWrapper wrapper)
	{
		entries.add(wrapper);
	}

	void discard(final EditWrapper wrapper)
	{
		entries.remove(wrapper);
	}

	List<EditWrapper> entries()
	{
		return entries;
	}
}
