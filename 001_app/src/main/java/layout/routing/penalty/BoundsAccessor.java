package layout.routing.penalty;

import geom.Rectangle;

/**
 * Reads the sides of a rectangle.
 */
interface BoundsAccessor {
    double getMinX(Rectangle rect);

    double getMaxX(Rectangle rect);

    double getMinY(Rectangle rect);

    double getMaxY(Rectangle rect);
}
