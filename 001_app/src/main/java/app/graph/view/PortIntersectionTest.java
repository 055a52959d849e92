package app.graph.view;

/**
 * Intersects lines with a node port.
 */
public interface PortIntersectionTest
{}
