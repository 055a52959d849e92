package app.graph.view;

/**
 * Lays out a node's inner parts under a named configuration or routing profile.
 */
public interface LayoutHandler
{}
