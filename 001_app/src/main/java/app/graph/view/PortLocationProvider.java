package app.graph.view;

/**
 * Places a node port.
 */
public interface PortLocationProvider
{}
