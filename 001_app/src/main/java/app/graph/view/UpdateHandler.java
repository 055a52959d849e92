package app.graph.view;

/**
 * Updates a node after changes under a named configuration.
 */
public interface UpdateHandler
{}
