package layout.routing.penalty;

/**
 * A closed range [min, max] of one coordinate. getStart/getLower name min and getEnd/getUpper name
 * max. Two intervals are equal when both ends are equal.
 */
public class Interval {
    static final double EPS = 1.0E-6;

    private final double min;
    private final double max;

    public Interval(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getStart() {
        return min;
    }

    public double getEnd() {
        return max;
    }

    public double getLower() {
        return min;
    }

    public double getUpper() {
        return max;
    }

    public double getLength() {
        return max - min;
    }

    public boolean contains(double value) {
        return min <= value && value <= max;
    }

    /** True when other lies inside this interval, within EPS. */
    public boolean contains(Interval other) {
        return min <= other.min + EPS && other.max <= max + EPS;
    }

    public boolean liesWithin(Interval other) {
        return other.contains(this);
    }

    /** True when the intervals meet or come within eps of each other. */
    public boolean intersects(Interval other, double eps) {
        return min <= other.max + eps && other.min <= max + eps;
    }

    /**
     * True when the intervals overlap in the strict sense: their common part is longer than eps and
     * neither lies within the other (containment is told by contains).
     */
    public boolean overlaps(Interval other, double eps) {
        return commonLength(other) > eps && !contains(other) && !other.contains(this);
    }

    /** Length of the common part; negative when the intervals are apart. */
    public double commonLength(Interval other) {
        return Math.min(max, other.max) - Math.max(min, other.min);
    }

    /** True when both ends agree within EPS. */
    public boolean coincides(Interval other) {
        return Math.abs(min - other.min) <= EPS && Math.abs(max - other.max) <= EPS;
    }

    /** 0 inside the interval, else the distance to the nearer end. */
    public double distanceTo(double value) {
        return value < min ? min - value : (value > max ? value - max : 0.0);
    }

    /** The common part; its ends cross (min above max) when the intervals are apart. */
    public static Interval intersection(Interval a, Interval b) {
        return new Interval(Math.max(a.min, b.min), Math.min(a.max, b.max));
    }

    public boolean equals(Object o) {
        if (!(o instanceof Interval) || o.getClass() != getClass()) {
            return false;
        }
        Interval other = (Interval) o;
        return Double.compare(min, other.min) == 0 && Double.compare(max, other.max) == 0;
    }

    public int hashCode() {
        return 31 * Double.hashCode(min) + Double.hashCode(max);
    }

    public String toString() {
        return "[" + min + ", " + max + "]";
    }
}
