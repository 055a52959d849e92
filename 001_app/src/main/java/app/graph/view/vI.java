package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link StyleHandler}.
 */
public interface vI extends StyleHandler
{
}
