package app.graph.view;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import app.reflect.Connection;

/**
 * Holds the current model connection and tells listeners of the "model" property when it
 * changes.
 */
class ModelHolder
{
	private final PropertyChangeSupport	support	= new PropertyChangeSupport(this);
	private Connection					model;

	ModelHolder(final Connection model)
	{
		this.model = model;
	}

	Connection getModel()
	{
		return model;
	}

	void setModel(final Connection model)
	{
		final Connection old = this.model;
		this.model = model;
		support.firePropertyChange("model", old, model);
	}

	void addPropertyChangeListener(final String property, final PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(property, listener);
	}
}
