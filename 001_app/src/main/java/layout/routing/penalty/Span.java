package layout.routing.penalty;

/**
 * A range at a fixed coordinate that a path crosses. A horizontal span is crossed by horizontal
 * movement: its coordinate is an x value and its range runs along y; otherwise the coordinate is a
 * y value and the range runs along x.
 */
public class Span extends Interval {
    private final double coordinate;
    private final boolean horizontal;

    public Span(double min, double max, double coordinate, boolean horizontal) {
        super(min, max);
        this.coordinate = coordinate;
        this.horizontal = horizontal;
    }

    public Span(Interval range, double coordinate, boolean horizontal) {
        this(range.getMin(), range.getMax(), coordinate, horizontal);
    }

    public double getCoordinate() {
        return coordinate;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /** True when the ranges meet, within EPS. */
    public boolean overlaps(Span other) {
        return intersects(other, EPS);
    }

    /** Same range, coordinate and orientation, within EPS. */
    public boolean isSameAs(Span other) {
        return other != null && horizontal == other.horizontal
                && Math.abs(coordinate - other.coordinate) <= EPS && coincides(other);
    }

    /** Gap between the two ranges, 0 when they meet. */
    public double distanceTo(Span other) {
        return Math.max(0.0, Math.max(other.getMin() - getMax(), getMin() - other.getMax()));
    }

    /**
     * Shortest axis-parallel way between the spans: for parallel spans the coordinate difference
     * plus the gap of the ranges, for crossing ones the distance of each coordinate from the other's
     * range.
     */
    public double gapTo(Span other) {
        if (horizontal == other.horizontal) {
            return Math.abs(coordinate - other.coordinate) + distanceTo(other);
        }
        return distanceTo(other.coordinate) + other.distanceTo(coordinate);
    }

    /** The common part of the ranges, at b's coordinate and orientation. */
    public static Span intersection(Span a, Span b) {
        return new Span(Math.max(a.getMin(), b.getMin()), Math.min(a.getMax(), b.getMax()), b.coordinate,
                b.horizontal);
    }

    public boolean equals(Object o) {
        return o instanceof Span && super.equals(o) && Double.compare(coordinate, ((Span) o).coordinate) == 0
                && horizontal == ((Span) o).horizontal;
    }

    public int hashCode() {
        return super.hashCode() * 31 + Double.hashCode(coordinate);
    }

    public String toString() {
        return (horizontal ? "x=" : "y=") + coordinate + " " + super.toString();
    }
}
