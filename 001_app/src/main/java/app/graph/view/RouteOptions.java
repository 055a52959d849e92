package app.graph.view;

/**
 * Options of a routing profile.
 */
public interface RouteOptions
{}
