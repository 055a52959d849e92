package app.graph.view;

/**
 * One undoable step. apply is the same as redo and revert the same as undo: an implementation
 * writes one of the two pairs and the other pair hands on to it.
 */
interface UndoListener
{
	default void apply()
	{
		redo();
	}

	default void revert()
	{
		undo();
	}

	default void undo()
	{
		revert();
	}

	default void redo()
	{
		apply();
	}

	/**
	 * Told of the buffer an animation made for this step; nothing to do by default.
	 */
	default void bufferCreated(final NodeBuffer buffer)
	{
	}
}
