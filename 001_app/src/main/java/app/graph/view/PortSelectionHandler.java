package app.graph.view;

/**
 * Reacts to selection of a node port.
 */
public interface PortSelectionHandler
{}
