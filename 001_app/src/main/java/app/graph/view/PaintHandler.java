package app.graph.view;

/**
 * Draws a node under a named configuration.
 */
public interface PaintHandler
{}
