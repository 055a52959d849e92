package app.graph.view;

/**
 * Spacing between routed paths of a profile.
 */
public interface SpacingPolicy
{}
