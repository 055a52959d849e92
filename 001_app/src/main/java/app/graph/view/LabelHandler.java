package app.graph.view;

/**
 * Places a node's labels under a named configuration.
 */
public interface LabelHandler
{}
