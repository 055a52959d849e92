package app.graph.view;

/**
 * Reacts to selection of a node under a named configuration.
 */
public interface SelectionHandler
{}
