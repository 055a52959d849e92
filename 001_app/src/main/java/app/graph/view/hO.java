package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link GraphVisitor}.
 */
public interface hO extends GraphVisitor
{
}
