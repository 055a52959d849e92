package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link MouseHandler}.
 */
public interface hx extends MouseHandler
{
}
