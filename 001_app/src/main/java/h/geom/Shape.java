package h.geom;

/**
 * Marks a geometry that an animation can take as its target.
 */
public interface Shape
{
}
