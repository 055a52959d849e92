package layout.routing.penalty;

import geom.Rectangle;

/**
 * An axis-parallel line piece: the range [min, max] at a fixed coordinate. A vertical segment's
 * coordinate is an x value and its range runs along y; a horizontal one the other way round.
 */
class Segment {
    private static final double EPS = 1.0E-6;

    private final Interval range;
    private final double coordinate;
    private final boolean vertical;

    Segment(double min, double max, double coordinate, boolean vertical) {
        this.range = new Interval(Math.min(min, max), Math.max(min, max));
        this.coordinate = coordinate;
        this.vertical = vertical;
    }

    double getCoordinate() {
        return coordinate;
    }

    boolean isVertical() {
        return vertical;
    }

    Interval getRange() {
        return range;
    }

    double getLength() {
        return range.getLength();
    }

    /** True when the ranges of the two segments share a part longer than EPS. */
    boolean overlaps(Segment other) {
        return range.commonLength(other.range) > EPS;
    }

    /** True when the segments meet as line pieces, within eps. */
    boolean intersects(Segment other, double eps) {
        if (vertical == other.vertical) {
            return Math.abs(coordinate - other.coordinate) <= eps && range.intersects(other.range, eps);
        }
        return range.intersects(new Interval(other.coordinate, other.coordinate), eps)
                && other.range.intersects(new Interval(coordinate, coordinate), eps);
    }

    /** Same orientation and the same coordinate within EPS. */
    boolean isAlignedWith(Segment other) {
        return other != null && vertical == other.vertical && Math.abs(coordinate - other.coordinate) <= EPS;
    }

    /** True when the segment meets the rectangle (its border included); false for a null rectangle. */
    static boolean crosses(Rectangle rect, Segment s) {
        if (rect == null) {
            return false;
        }
        Interval xs = new Interval(rect.getX(), rect.getX() + rect.getWidth());
        Interval ys = new Interval(rect.getY(), rect.getY() + rect.getHeight());
        Interval across = s.vertical ? xs : ys;
        Interval along = s.vertical ? ys : xs;
        return across.contains(s.coordinate) && along.intersects(s.range, 0.0);
    }

    /**
     * One segment covering both ranges at b's coordinate, or null when the two are not parallel.
     */
    static Segment merge(Segment a, Segment b) {
        if (a.vertical != b.vertical) {
            return null;
        }
        return new Segment(Math.min(a.range.getMin(), b.range.getMin()),
                Math.max(a.range.getMax(), b.range.getMax()), b.coordinate, b.vertical);
    }

    public String toString() {
        return (vertical ? "x=" : "y=") + coordinate + " " + range;
    }
}
