/*
 * Ends editing in its GraphEditor. If an edit is active and the event's old value is a GraphModel,
 * the edit is cancelled on that old model and cleared, and cancelEditing runs for every event.
 */
package app.graph.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditCancelListener implements PropertyChangeListener
{
	private final GraphEditor			owner;

	EditCancelListener(final GraphEditor owner)
	{
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if(GraphEditor.getActiveEdit(owner) != null)
		{
			if(event.getOldValue() instanceof GraphModel)
			{
				((GraphModel)event.getOldValue()).cancel(GraphEditor.getActiveEdit(owner));
				GraphEditor.setActiveEdit(owner, null);
			}
		}
		owner.cancelEditing();
	}
}
