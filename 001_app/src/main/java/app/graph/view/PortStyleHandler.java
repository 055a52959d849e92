package app.graph.view;

/**
 * Styles a node port.
 */
public interface PortStyleHandler
{}
