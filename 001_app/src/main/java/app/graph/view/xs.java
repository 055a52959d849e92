package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link PaintHandler}.
 */
public interface xs extends PaintHandler
{
}
