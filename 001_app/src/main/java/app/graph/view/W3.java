package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link SizeHandler}.
 */
public interface W3 extends SizeHandler
{
}
