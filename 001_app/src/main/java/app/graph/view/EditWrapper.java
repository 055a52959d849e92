package app.graph.view;

/**
 * A named undoable step as the change history keeps it.
 */
class EditWrapper
{
	private final String		name;
	private final UndoListener	step;

	EditWrapper(final String name, final UndoListener step)
	{
		this.name = name;
		this.step = step;
	}

	void undo()
	{
		step.revert();
	}

	void redo()
	{
		step.apply();
	}

	public String toString()
	{
		return name;
	}
}
