package app.graph.view.config;

/**
 * A part of a named node configuration.
 */
public interface ConfigPart
{
}
