package app.graph.view;

/**
 * Shapes path corners for a routing profile.
 */
public interface CornerHandler
{}
