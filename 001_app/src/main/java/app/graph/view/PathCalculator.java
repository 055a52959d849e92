package app.graph.view;

/**
 * Computes edge paths for a profile; every profile needs one.
 */
public interface PathCalculator
{}
