package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link LayoutHandler}.
 */
public interface v6 extends LayoutHandler
{
}
