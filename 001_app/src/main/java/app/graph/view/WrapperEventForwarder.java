/*
 * Forwards undo and redo of one EditWrapper to the history's listener, while keeping the shared
 * history in step.
 */
package app.graph.view;

class WrapperEventForwarder implements UndoListener {

	private final EditWrapper val$wrapper;
	private final ChangeHistory this$0;
	
	WrapperEventForwarder(ChangeHistory history, EditWrapper wrapper) {
		this.this$0 = history;
		this.val$wrapper = wrapper;
	}
	
	public void undo() {
		// On undo the wrapper is recorded before the listener hears of it; redo works in the
		// opposite order.
		ChangeHistory.getHistory(this.this$0).record(this.val$wrapper);
		if (this.this$0.listener != null) {
			this.this$0.listener.onUndo(this.val$wrapper);
		}
	}
	
	public void redo() {
		if (this.this$0.listener != null) {
			this.this$0.listener.onRedo(this.val$wrapper);
		}
		// Discarded only after the listener has been told of the redo.
		ChangeHistory.getHistory(this.this$0).discard(this.val$wrapper);
	}
}
