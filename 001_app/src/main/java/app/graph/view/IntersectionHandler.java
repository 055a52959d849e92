package app.graph.view;

/**
 * Intersects lines with a node under a named configuration.
 */
public interface IntersectionHandler
{}
