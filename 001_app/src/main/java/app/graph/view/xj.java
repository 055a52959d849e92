package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link SelectionHandler}.
 */
public interface xj extends SelectionHandler
{
}
