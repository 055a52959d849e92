package app.graph.view;

/**
 * Handles nodes for a routing profile.
 */
public interface NodeHandler
{}
