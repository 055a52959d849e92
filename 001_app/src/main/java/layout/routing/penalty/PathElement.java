package layout.routing.penalty;

import layout.Direction;

/**
 * One step of a path under search: the cell reached, the direction moved, the segment of the
 * path in the cell, the element before it and the junction it was reached through.
 */
class PathElement {
    private final Cell cell;
    private final PathElement previous;
    private final Direction direction;
    private final Segment segment;
    private Junction junction;
    private boolean fixed;
    private boolean segmentStart;

    PathElement(Cell cell, PathElement previous, Direction direction, Segment segment) {
        this.cell = cell;
        this.previous = previous;
        this.direction = direction;
        this.segment = segment;
    }

    Cell getCell() {
        return cell;
    }

    PathElement getPrevious() {
        return previous;
    }

    Direction getDirection() {
        return direction;
    }

    Segment getSegment() {
        return segment;
    }

    Junction getJunction() {
        return junction;
    }

    void setJunction(Junction junction) {
        this.junction = junction;
    }

    boolean isFixed() {
        return fixed;
    }

    void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    boolean isSegmentStart() {
        return segmentStart;
    }

    void setSegmentStart(boolean segmentStart) {
        this.segmentStart = segmentStart;
    }
}
