package layout.routing.penalty;

import layout.routing.Direction;

/**
 * One segment of a found edge path: the interval of the channel it runs in and its direction. Segments
 * sharing a channel interval get one SharedSection and, after arrange, a track number in it.
 */
class PathSegment {
    private final Interval interval;
    private final Direction direction;
    private final boolean multiEntry;
    private SharedSection section;
    private int track = -1;

    PathSegment(Interval interval, Direction direction, boolean multiEntry) {
        this.interval = interval;
        this.direction = direction;
        this.multiEntry = multiEntry;
    }

    Interval getInterval() {
        return interval;
    }

    Direction getDirection() {
        return direction;
    }

    boolean isMultiEntry() {
        return multiEntry;
    }

    SharedSection getSection() {
        return section;
    }

    void setSection(SharedSection section) {
        this.section = section;
    }

    int getTrack() {
        return track;
    }

    void setTrack(int track) {
        this.track = track;
    }
}
