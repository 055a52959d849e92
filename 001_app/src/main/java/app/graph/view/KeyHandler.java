package app.graph.view;

/**
 * Reacts to keys on a node under a named configuration.
 */
public interface KeyHandler
{}
