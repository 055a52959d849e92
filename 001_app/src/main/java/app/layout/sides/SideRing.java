/*
 * Models the ring of side segments around one node's box: twelve SideSegments, three per side
 * going round from the top, plus the list of self-loops attached to the node. EdgeRouter fills
 * edges and the segments' edge lists, calls setBounds and flushSides before routing, and reads
 * segments back by side. Side arguments are wrapped with (4 + side) & 3, so -1 means side 3, and
 * the per-side helpers combine the three segments of that side.
 */
package app.layout.sides;

import app.layout.NodeBox;
import app.reflect.CellList;

public class SideRing {
    public SideSegment[] sides;
    public CellList edges;
    private double height;
    private double width;

    public SideRing(NodeBox box) {
        this(box.x(), box.y(), box.width(), box.height());
    }

    // Three segments per side, sides 0..3 going round the box; the third segment of a side lies on the corner where the next side starts.
    public SideRing(double x, double y, double w, double h) {
        int i = 0;
        this.edges = new CellList();
        this.sides = new SideSegment[12];
        this.sides[(i++)] = new SideSegment(x, y, 0, false);
        this.sides[(i++)] = new SideSegment(x, y, 0, false);
        this.sides[(i++)] = new SideSegment(x + w, y, 0, true);
        this.sides[(i++)] = new SideSegment(x + w, y, 1, false);
        this.sides[(i++)] = new SideSegment(x + w, y, 1, false);
        this.sides[(i++)] = new SideSegment(x + w, y + h, 1, true);
        this.sides[(i++)] = new SideSegment(x + w, y + h, 2, false);
        this.sides[(i++)] = new SideSegment(x + w, y + h, 2, false);
        this.sides[(i++)] = new SideSegment(x, y + h, 2, true);
        this.sides[(i++)] = new SideSegment(x, y + h, 3, false);
        this.sides[(i++)] = new SideSegment(x, y + h, 3, false);
        this.sides[(i++)] = new SideSegment(x, y, 3, true);
        this.width = w;
        this.height = h;
    }

    public void flushSides() {
        int i = 11;

        do {
            this.sides[i].reset();
            i--;
        } while (i >= 0);
    }

    /**
     * Moves every anchor to the new box in the same pattern the constructor uses, so a ring built
     * for an old position follows the node after it moves.
     */
    public void setBounds(NodeBox box) {
        double x = box.x();
        double y = box.y();
        double x2 = x + box.width();
        double y2 = y + box.height();
        this.sides[0].anchorX = x;
        this.sides[0].anchorY = y;
        this.sides[1].anchorX = x;
        this.sides[1].anchorY = y;
        this.sides[2].anchorX = x2;
        this.sides[2].anchorY = y;
        this.sides[3].anchorX = x2;
        this.sides[3].anchorY = y;
        this.sides[4].anchorX = x2;
        this.sides[4].anchorY = y;
        this.sides[5].anchorX = x2;
        this.sides[5].anchorY = y2;
        this.sides[6].anchorX = x2;
        this.sides[6].anchorY = y2;
        this.sides[7].anchorX = x2;
        this.sides[7].anchorY = y2;
        this.sides[8].anchorX = x;
        this.sides[8].anchorY = y2;
        this.sides[9].anchorX = x;
        this.sides[9].anchorY = y2;
        this.sides[10].anchorX = x;
        this.sides[10].anchorY = y2;
        this.sides[11].anchorX = x;
        this.sides[11].anchorY = y;
    }

    /**
     * The index is the side times three: side 1 gives 3, and side -1 wraps to 3 and gives 9;
     * lastSegment adds 2 and middleSegment adds 1.
     */
    public SideSegment firstSegment(int side) {
        return this.sides[((0x4 + side & 0x3) * 3)];
    }

    public SideSegment lastSegment(int side) {
        return this.sides[(2 + (0x4 + side & 0x3) * 3)];
    }

    public SideSegment middleSegment(int side) {
        return this.sides[(1 + (0x4 + side & 0x3) * 3)];
    }

    /**
     * Odd sides are the right and left sides, so their length is the height; even sides use the
     * width.
     */
    public double sideExtent(int side) {
        return (0x4 + side & 0x1) == 1 ? this.height : this.width;
    }

    /**
     * maxExtent, maxSideValue and maxSpacing each take the largest value among the three segments
     * of a side.
     */
    public double maxExtent(int side) {
        int i = (0x4 + side & 0x3) * 3;
        return Math.max(this.sides[(i++)].extent, Math.max(this.sides[(i++)].extent, this.sides[(i++)].extent));
    }

    public double maxSideValue(int side) {
        int i = (0x4 + side & 0x3) * 3;
        return Math.max(this.sides[(i++)].position(), Math.max(this.sides[(i++)].position(), this.sides[(i++)].position()));
    }

    public double maxSpacing(int side) {
        int i = (0x4 + side & 0x3) * 3;
        return Math.max(this.sides[(i++)].spacing(), Math.max(this.sides[(i++)].spacing(), this.sides[(i++)].spacing()));
    }

    /**
     * Sets all three segments of a side to one distance, the largest extent plus the largest
     * minSpacing: extents 4, 7, 2 with minSpacing 3, 5, 1 give 7 + 5 = 12, which is also returned.
     */
    public double alignSides(int side) {
        int i = (0x4 + side & 0x3) * 3;
        double l = Math.max(this.sides[i].minSpacing, Math.max(this.sides[(i + 1)].minSpacing, this.sides[(i + 2)].minSpacing));
        double sw = Math.max(this.sides[i].extent + l, Math.max(this.sides[(i + 1)].extent + l, this.sides[(i + 2)].extent + l));

        this.sides[(i++)].setDistance(sw);
        this.sides[(i++)].setDistance(sw);
        this.sides[(i++)].setDistance(sw);
        return sw;
    }

    /**
     * Counts edge entries across the three segments; a loop with both free ends on this side is in
     * the middle segment twice and counts twice.
     */
    public int edgeCount(int side) {
        int i = (0x4 + side & 0x3) * 3;

        return this.sides[(i++)].edges.size() + this.sides[(i++)].edges.size() + this.sides[(i++)].edges.size();
    }
}
