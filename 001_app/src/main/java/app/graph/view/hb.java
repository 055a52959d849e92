package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link UpdateHandler}.
 */
public interface hb extends UpdateHandler
{
}
