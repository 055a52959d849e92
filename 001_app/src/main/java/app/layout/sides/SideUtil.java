package app.layout.sides;

import app.layout.PortConstraint;

/**
 * Side numbering of the self-loop router: 0 north, 1 east, 2 south, 3 west, going round the box
 * as SideRing does.
 */
public class SideUtil {

    public SideUtil() {
    }

    /**
     * Index of a PortConstraint side byte (1 north, 4 east, 2 south, 8 west); any other value,
     * such as 0 for "any side", gives the fallback.
     */
    public static int sideIndex(byte side, int fallback) {
        switch (side) {
        case PortConstraint.NORTH:
            return 0;
        case PortConstraint.EAST:
            return 1;
        case PortConstraint.SOUTH:
            return 2;
        case PortConstraint.WEST:
            return 3;
        default:
            return fallback;
        }
    }
}
