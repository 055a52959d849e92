package layout.routing.penalty;

import java.util.Comparator;
import java.util.List;

/**
 * A channel interval that several path segments share; arrange gives each segment its own track,
 * in the order of their intervals.
 */
class SharedSection {
    private final Interval interval;
    private final List segments;

    SharedSection(Interval interval, List segments) {
        this.interval = interval;
        this.segments = segments;
    }

    Interval getInterval() {
        return interval;
    }

    List getSegments() {
        return segments;
    }

    void arrange() {
        ((List<PathSegment>) segments).sort(Comparator.comparingDouble((PathSegment s) -> s.getInterval().getMin())
                .thenComparingDouble(s -> s.getInterval().getMax()));
        for (int i = 0; i < segments.size(); i++) {
            ((PathSegment) segments.get(i)).setTrack(i);
        }
    }
}
