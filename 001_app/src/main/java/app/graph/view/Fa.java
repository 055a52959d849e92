package app.graph.view;

/**
 * The key under which NodeRealizerRegistry stores a {@link PortHandler}.
 */
public interface Fa extends PortHandler
{
}
