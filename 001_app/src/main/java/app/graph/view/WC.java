package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link HitTestHandler}.
 */
public interface WC extends HitTestHandler
{
}
