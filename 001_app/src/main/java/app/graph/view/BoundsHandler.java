package app.graph.view;

/**
 * Gives a node's bounds under a named configuration.
 */
public interface BoundsHandler
{}
