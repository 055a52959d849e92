package app.graph.view;

/**
 * Handles edge paths for a routing profile.
 */
public interface PathHandler
{}
