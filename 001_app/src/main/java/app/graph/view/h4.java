package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link IntersectionHandler}.
 */
public interface h4 extends IntersectionHandler
{
}
