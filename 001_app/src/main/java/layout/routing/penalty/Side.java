package layout.routing.penalty;

import layout.routing.Direction;

/**
 * A border of a route node's box.
 */
enum Side {
    NORTH, EAST, SOUTH, WEST;

    /** The border a path moving in dir enters a node through: the one facing against dir. */
    static Side entryFor(Direction dir) {
        return exitFor(dir.opposite());
    }

    /** The border a path moving in dir leaves a node through. */
    static Side exitFor(Direction dir) {
        switch (dir) {
        case NORTH:
            return NORTH;
        case EAST:
            return EAST;
        case SOUTH:
            return SOUTH;
        default:
            return WEST;
        }
    }
}
