package app.graph.view;

/**
 * Look of routed paths of a profile.
 */
public interface RouteStyle
{}
