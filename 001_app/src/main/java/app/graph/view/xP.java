package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link SerializationHandler}.
 */
public interface xP extends SerializationHandler
{
}
