package layout.routing.penalty;

import java.util.List;
import layout.routing.Direction;

/**
 * The move through a route node from one span to the next. It crosses every span of another route
 * in that node (RoutingTask.occupy) that meets the box spanned by its two spans; those crossings
 * are numbered from startIndex, so endIndex is startIndex plus their count.
 */
class Transition {
    private final RouteNode node;
    private final Span fromSpan;
    private final Span toSpan;
    private final Direction fromDirection;
    private final Direction toDirection;
    private final int startIndex;
    private final int crossingCount;
    private SharedSection startSection;
    private SharedSection endSection;

    Transition(RoutingTask task, RouteNode node, Span fromSpan, Span toSpan, Direction fromDirection,
            Direction toDirection, int startIndex) {
        this.node = node;
        this.fromSpan = fromSpan;
        this.toSpan = toSpan;
        this.fromDirection = fromDirection;
        this.toDirection = toDirection;
        this.startIndex = startIndex;
        this.crossingCount = countCrossings(task.getOccupied(node), fromSpan, toSpan);
    }

    private static int countCrossings(List<Span> occupied, Span from, Span to) {
        if (from == null || to == null || occupied.isEmpty()) {
            return 0;
        }
        double[] a = box(from);
        double[] b = box(to);
        double minX = Math.min(a[0], b[0]), maxX = Math.max(a[1], b[1]);
        double minY = Math.min(a[2], b[2]), maxY = Math.max(a[3], b[3]);
        int n = 0;
        for (Span s : occupied) {
            double[] c = box(s);
            if (c[0] <= maxX && minX <= c[1] && c[2] <= maxY && minY <= c[3]) {
                n++;
            }
        }
        return n;
    }

    /** minX, maxX, minY, maxY of a span as a line piece. */
    private static double[] box(Span s) {
        return s.isHorizontal()
                ? new double[] { s.getCoordinate(), s.getCoordinate(), s.getMin(), s.getMax() }
                : new double[] { s.getMin(), s.getMax(), s.getCoordinate(), s.getCoordinate() };
    }

    RouteNode getNode() {
        return node;
    }

    Span getFromSpan() {
        return fromSpan;
    }

    Span getToSpan() {
        return toSpan;
    }

    Direction getFromDirection() {
        return fromDirection;
    }

    Direction getToDirection() {
        return toDirection;
    }

    int getStartIndex() {
        return startIndex;
    }

    int getCrossingCount() {
        return crossingCount;
    }

    int getEndIndex() {
        return startIndex + crossingCount;
    }

    SharedSection getStartSection() {
        return startSection;
    }

    void setStartSection(SharedSection section) {
        this.startSection = section;
    }

    SharedSection getEndSection() {
        return endSection;
    }

    void setEndSection(SharedSection section) {
        this.endSection = section;
    }
}
