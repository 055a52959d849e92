package app.graph.view;

/**
 * Grid routed paths follow for a profile.
 */
public interface GridModel
{}
