package app.graph.view;

/**
 * Sizes a node under a named configuration.
 */
public interface SizeHandler
{}
