package app.graph.view;

/**
 * Gives a node port's bounds.
 */
public interface PortBoundsProvider
{}
