package app.graph.view;

/**
 * Computes routes for a profile.
 */
public interface RouteCalculator
{}
