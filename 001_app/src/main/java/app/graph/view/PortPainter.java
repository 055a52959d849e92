package app.graph.view;

/**
 * Draws a node port under a named configuration.
 */
public interface PortPainter
{}
