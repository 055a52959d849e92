package layout.routing.penalty;

import geom.Rectangle;

/**
 * {@link BoundsAccessor} implementation that reads the sides of a {@link Rectangle}.
 */
class RectangleSides implements BoundsAccessor {
    
    /**
     * @see BoundsAccessor#getMinX(Rectangle)
     */
    public double getMinX(final Rectangle rect) {
        return rect.getX();
    }
    
    /**
     * @see BoundsAccessor#getMaxX(Rectangle)
     */
    public double getMaxX(final Rectangle rect) {
        // The maximum sides are the origin plus the extent; x=5 and width=10 give 15.
        return rect.getX() + rect.getWidth();
    }
    
    /**
     * @see BoundsAccessor#getMinY(Rectangle)
     */
    public double getMinY(final Rectangle rect) {
        return rect.getY();
    }
    
    /**
     * @see BoundsAccessor#getMaxY(Rectangle)
     */
    public double getMaxY(final Rectangle rect) {
        return rect.getY() + rect.getHeight();
    }
}
