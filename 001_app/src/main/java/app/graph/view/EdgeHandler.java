package app.graph.view;

/**
 * Handles edges for a routing profile.
 */
public interface EdgeHandler
{}
