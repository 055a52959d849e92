package app.graph.view;

/**
 * Tells whether a point hits a node under a named configuration.
 */
public interface HitTestHandler
{}
