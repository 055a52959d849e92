package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link KeyHandler}.
 */
public interface xg extends KeyHandler
{
}
