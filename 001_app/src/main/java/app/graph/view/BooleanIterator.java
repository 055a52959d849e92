package app.graph.view;

/**
 * One step of a resumable walk: each call goes on while no work is pending and returns true once
 * the walk is complete. advance and hasNext are the same call: an implementation writes one of
 * them and the other hands on to it.
 */
interface BooleanIterator
{
	default boolean advance()
	{
		return hasNext();
	}

	default boolean hasNext()
	{
		return advance();
	}
}
