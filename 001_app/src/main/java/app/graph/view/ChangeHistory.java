package app.graph.view;

/**
 * Keeps undone steps for redo and tells an optional listener about undo and redo.
 */
class ChangeHistory
{
	private final EditLog	log	= new EditLog();
	HistoryListener			listener;

	ChangeHistory(final HistoryListener listener)
	{
		this.listener = listener;
	}

	static EditLog getHistory(final ChangeHistory history)
	{
		return history.log;
	}

	/**
	 * The step that records the wrapper when undone and drops it when redone.
	 */
	UndoListener track(final EditWrapper wrapper)
	{
		return new WrapperEventForwarder(this, wrapper);
	}
}
