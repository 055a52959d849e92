package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link CloneHandler}.
 */
public interface yU extends CloneHandler
{
}
