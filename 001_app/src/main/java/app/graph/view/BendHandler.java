package app.graph.view;

/**
 * Handles the bends of routed paths for a profile; every profile needs one.
 */
public interface BendHandler
{}
