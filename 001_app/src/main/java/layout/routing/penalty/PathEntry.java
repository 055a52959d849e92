package layout.routing.penalty;

import layout.routing.Direction;

/**
 * One entry of a found path: the route node, the direction moved, the range across the move
 * (position) and the extent along it. An entry without extent marks the start of the path.
 */
class PathEntry {
    private final RouteNode node;
    private final Direction direction;
    private final Interval position;
    private final Interval extent;

    PathEntry(RouteNode node, Direction direction, Interval position, Interval extent) {
        this.node = node;
        this.direction = direction;
        this.position = position;
        this.extent = extent;
    }

    RouteNode getNode() {
        return node;
    }

    Direction getDirection() {
        return direction;
    }

    Interval getPosition() {
        return position;
    }

    Interval getExtent() {
        return extent;
    }
}
