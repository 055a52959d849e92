package app.graph.view;

/**
 * Writes and reads a node's configuration data.
 */
public interface SerializationHandler
{}
