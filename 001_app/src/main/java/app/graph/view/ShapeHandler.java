package app.graph.view;

/**
 * Gives node shapes for a routing profile.
 */
public interface ShapeHandler
{}
