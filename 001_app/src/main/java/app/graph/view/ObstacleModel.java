package app.graph.view;

/**
 * What routed paths avoid for a profile.
 */
public interface ObstacleModel
{}
