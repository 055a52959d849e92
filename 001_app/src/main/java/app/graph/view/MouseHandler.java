package app.graph.view;

/**
 * Reacts to the mouse on a node under a named configuration.
 */
public interface MouseHandler
{}
