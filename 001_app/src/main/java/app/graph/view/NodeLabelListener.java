/*
 * Calls updateState on the panel for events of type 3 whose source equals the panel's tracked
 * graph.
 */
package app.graph.view;

import app.reflect.GraphEvent;
import app.reflect.GraphListener;

class NodeLabelListener implements GraphListener {

	private final GraphPanel this$0;
	
	NodeLabelListener(GraphPanel panel) {
		this.this$0 = panel;
	}
	
	public void onGraphEvent(GraphEvent event) {
		if (event.getType() == 3 && event.getSource().equals(GraphPanel.getTrackedGraph(this.this$0))) {
			this.this$0.updateState();
		}
	}
}
