package app.graph.view;

/**
 * Tells whether a point hits a node port.
 */
public interface PortContainsTest
{}
