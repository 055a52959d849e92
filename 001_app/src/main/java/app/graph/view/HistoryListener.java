package app.graph.view;

/**
 * Told when the change history undoes or redoes a step.
 */
interface HistoryListener
{
	void onUndo(EditWrapper wrapper);

	void onRedo(EditWrapper wrapper);
}
