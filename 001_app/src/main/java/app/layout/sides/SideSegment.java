package app.layout.sides;

import app.geom.Point;
import app.reflect.CellList;

/**
 * A third of one side of a node box, holding the self-loop ends placed on it. Ports lie
 * minSpacing apart along the side, starting minSpacing from the anchor: away from the side's start
 * corner, or back from its end corner for a corner segment. Each distance() call takes the room for
 * one more loop, minSpacing outside the room already taken, so a loop taken later runs further out.
 */
public class SideSegment {
    private static final double[] outX = { 0.0D, 1.0D, 0.0D, -1.0D };
    private static final double[] outY = { -1.0D, 0.0D, 1.0D, 0.0D };
    private static final double[] alongX = { 1.0D, 0.0D, -1.0D, 0.0D };
    private static final double[] alongY = { 0.0D, 1.0D, 0.0D, -1.0D };

    public double anchorX;
    public double anchorY;
    /** Outward room taken by the loops on this segment so far. */
    public double extent;
    public double minSpacing = 10.0D;
    public CellList edges = new CellList();

    private final int side;
    private final boolean corner;
    private int taken;

    public SideSegment(double x, double y, int side, boolean corner) {
        this.anchorX = x;
        this.anchorY = y;
        this.side = side & 0x3;
        this.corner = corner;
    }

    /** Hands ports out again from the anchor; the room taken so far stays taken. */
    public void reset() {
        this.taken = 0;
    }

    public int nextPortIndex() {
        return this.taken++;
    }

    /**
     * Location of port index on the side, moved offset outward.
     */
    public Point portLocation(int index, double offset) {
        double along = this.minSpacing * (index + 1);
        double sign = this.corner ? -1.0D : 1.0D;
        return new Point(this.anchorX + sign * along * alongX[this.side] + offset * outX[this.side],
                this.anchorY + sign * along * alongY[this.side] + offset * outY[this.side]);
    }

    /** Distance along the side from the anchor to the last port handed out. */
    public double position() {
        return this.taken * this.minSpacing;
    }

    public double spacing() {
        return this.minSpacing;
    }

    /** Takes the room for one more loop and returns how far outside the side that loop runs. */
    public double distance() {
        return this.extent += this.minSpacing;
    }

    /** Sets the room taken to distance, as alignSides does for the segments of one side. */
    public void setDistance(double distance) {
        this.extent = distance;
    }

    /** x of the line base + w outside this segment's side (meaningful for sides 1 and 3). */
    public double lineX(double base, double w) {
        return this.anchorX + (base + w) * outX[this.side];
    }

    /** y of the line base + w outside this segment's side (meaningful for sides 0 and 2). */
    public double lineY(double base, double w) {
        return this.anchorY + (base + w) * outY[this.side];
    }
}
