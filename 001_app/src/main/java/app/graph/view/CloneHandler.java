package app.graph.view;

/**
 * Copies a node's configuration data.
 */
public interface CloneHandler
{}
