package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link BoundsHandler}.
 */
public interface WE extends BoundsHandler
{
}
