package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link LabelHandler}.
 */
public interface h2 extends LabelHandler
{
}
