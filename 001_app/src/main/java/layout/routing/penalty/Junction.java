package layout.routing.penalty;

import layout.Direction;

/**
 * Where a candidate path meets the next cell: a type code the penalties tell apart (0 to 4), the
 * segment and direction before and after it, and how many paths already pass there.
 */
class Junction {
    private final byte type;
    private final Direction firstDirection;
    private final Segment firstSegment;
    private final Direction secondDirection;
    private final Segment secondSegment;
    private int count;

    Junction(byte type, Direction firstDirection, Segment firstSegment, Direction secondDirection,
            Segment secondSegment) {
        this.type = type;
        this.firstDirection = firstDirection;
        this.firstSegment = firstSegment;
        this.secondDirection = secondDirection;
        this.secondSegment = secondSegment;
    }

    byte getType() {
        return type;
    }

    Direction getFirstDirection() {
        return firstDirection;
    }

    Segment getFirstSegment() {
        return firstSegment;
    }

    Direction getSecondDirection() {
        return secondDirection;
    }

    Segment getSecondSegment() {
        return secondSegment;
    }

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }
}
