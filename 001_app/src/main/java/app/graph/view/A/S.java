package app.graph.view.A;

import app.graph.view.config.ConfigPart;

/**
 * The key under which NodeRealizerRegistry stores a {@link ConfigPart}.
 */
public interface S extends ConfigPart
{
}
