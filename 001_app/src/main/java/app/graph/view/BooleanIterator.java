package app.graph.view;

import java.util.List;

/**
 * One step of a resumable walk: each call goes on while no work is pending and returns true once
 * the walk is complete.
 */
interface BooleanIterator
{
	boolean advance();

	/**
	 * Runs until both lists are empty: each round runs the first pending step, or else the latest
	 * unfinished one of steps; a step is dropped once it returns true.
	 */
	static void runAll(final List<BooleanIterator> pending, final List<BooleanIterator> steps)
	{
		while(!pending.isEmpty() || !steps.isEmpty())
		{
			if(!pending.isEmpty())
			{
				if(pending.get(0).advance())
				{
					pending.remove(0);
				}
				continue;
			}
			final BooleanIterator top = steps.get(steps.size() - 1);
			if(top.advance())
			{
				steps.remove(top);
			}
		}
	}
}
