package layout.routing.penalty;

import layout.routing.Direction;

/**
 * The direction from one box to a neighbouring one (y grows downward): EAST when the other lies
 * right of it, then WEST, SOUTH (below) and NORTH (above); null when the boxes overlap.
 */
final class Directions {
    private static final double EPS = 1.0E-6;

    private Directions() {
    }

    static Direction directionTo(PathElement from, Cell to) {
        return between(from.getCell(), to);
    }

    static Direction directionTo(RouteStep from, RouteNode to) {
        return between(from.getNode(), to);
    }

    private static Direction between(Cell a, Cell b) {
        if (b.getMinX() >= a.getMaxX() - EPS) {
            return Direction.EAST;
        }
        if (b.getMaxX() <= a.getMinX() + EPS) {
            return Direction.WEST;
        }
        if (b.getMinY() >= a.getMaxY() - EPS) {
            return Direction.SOUTH;
        }
        if (b.getMaxY() <= a.getMinY() + EPS) {
            return Direction.NORTH;
        }
        return null;
    }
}
