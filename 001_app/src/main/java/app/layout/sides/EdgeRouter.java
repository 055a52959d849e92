/*
 * Routes a graph's self-loops as orthogonal paths around the box of the node they belong to. The
 * constructor collects every self-loop; detachEdges hides them, and attachEdges unhides them and
 * clears their old path points. assignEdgesToSides files each loop into its node's SideRing
 * (created on demand by sidesOf and kept in rings) and into the segments where its unconstrained
 * ends will sit, and computeRoutes reads those rings to place ports and bends. computeRoutes only
 * visits nodes that already have a ring, so assignEdgesToSides must run first, and dispose drops
 * every reference, leaving the router unusable.
 */
package app.layout.sides;

import app.geom.Point;
import app.layout.EdgePath;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import app.layout.PortConstraintKeys;
import app.reflect.CellList;
import app.reflect.DataProvider;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeList;
import app.reflect.ListCell;
import app.reflect.NodeCursor;
import app.reflect.TreeNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class EdgeRouter {
    private LayoutGraph graph;
    private EdgeList edgeList;
    /**
     * Maps each node to its SideRing; it is filled lazily by sidesOf, and its keys decide which
     * nodes computeRoutes visits.
     */
    private Map rings;
    private SideUtil context;
    private double margin = 20.0D;

    private Comparator sideComparator = new SideComparator(this);
    /**
     * Outward unit direction for each side index, with y growing downward: 0 is the top side (up),
     * 1 the right, 2 the bottom and 3 the left, matching the anchors SideRing gives each side.
     */
    private static final double[] dirX = { 0.0D, 1.0D, 0.0D, -1.0D };
    private static final double[] dirY = { -1.0D, 0.0D, 1.0D, 0.0D };

    private double scale;

    public EdgeRouter(LayoutGraph graph, SideUtil context) {
        this.context = context;

        this.graph = graph;
        this.edgeList = new EdgeList();
        this.rings = new HashMap();
        // only self-loops are routed here
        EdgeCursor edges = graph.edgeCursor();
        while (edges.ok()) {
            if (edges.edge().isSelfLoop()) {
                this.edgeList.addEdge(edges.edge());
            }
            edges.next();
        }
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public boolean hasEdges() {
        return this.edgeList.size() > 0;
    }

    public void detachEdges() {
        ListCell it = this.edgeList.firstCell();
        while (it != null) {
            this.graph.hideEdge((Edge)it.value());
            it = it.next();
        }
    }

    public void attachEdges() {
        ListCell it = this.edgeList.firstCell();
        while (it != null) {
            this.graph.unhideEdge((Edge)it.value());
            // Old points are cleared here because computeRoutes only appends points to each edge
            // path.
            this.graph.edgePath((Edge)it.value()).clearPoints();
            it = it.next();
        }
    }

    public void dispose() {
        this.graph = null;
        this.edgeList = null;
        this.rings = null;
        this.context = null;
    }

    /**
     * Returns the node's ring, creating one from the node's current box on first request; hasSides
     * checks for a ring without creating it.
     */
    public SideRing sidesOf(TreeNode node) {
        SideRing ring = (SideRing)this.rings.get(node);
        if (ring == null) {
            ring = new SideRing(this.graph.nodeBox(node));
            this.rings.put(node, ring);
        }
        return ring;
    }

    public boolean hasSides(TreeNode node) {
        return this.rings.containsKey(node);
    }

    public void assignEdgesToSides() {
        ListCell it = this.edgeList.firstCell();
        while (it != null) {
            Edge edge = (Edge)it.value();
            SideRing ring = sidesOf(edge.source());

            // Every loop is listed on its source node's ring; only ends without a strong
            // constraint are also added to a segment, which later hands them a port.
            ring.edges.add(edge);

            PortConstraint start = startSideOf(edge);
            PortConstraint end = endSideOf(edge);

            boolean sp = !start.isStrong();
            boolean ep = !end.isStrong();
            int ss = SideUtil.sideIndex(start.side(), 2);
            int es = SideUtil.sideIndex(end.side(), 0);

            // nodeLoc counts quarter turns from the start side to the end side, wrapped to 0..3:
            // start 0 and end 1 give 1, start 1 and end 0 give (4+0-1)&3 = 3, opposite sides give
            // 2, and the same side gives 0.
            int nodeLoc = 4 + es - ss & 0x3;
            if ((sp) || (ep)) {
                // Each free end goes to the segment at the corner its side shares with the other
                // end's side: with nodeLoc 1 the start's last segment and the end's first segment
                // meet at one corner, nodeLoc 3 is the mirror, nodeLoc 2 uses the corners beside
                // the side between the ends, and loops with both ends on one side use the middle
                // segment.
                if (sp) {
                    switch (nodeLoc) {
                    case 0:
                        ring.middleSegment(ss).edges.add(edge);
                        break;
                    case 1:
                    case 2:
                        ring.lastSegment(ss).edges.add(edge);
                        break;
                    case 3:
                        ring.firstSegment(ss).edges.add(edge);
                    }
                }

                if (ep) {
                    switch (nodeLoc) {
                    case 0:
                        ring.middleSegment(es).edges.add(edge);
                        break;
                    case 1:
                    case 2:
                        ring.firstSegment(es).edges.add(edge);
                        break;
                    case 3:
                        ring.lastSegment(es).edges.add(edge);
                    }
                }

            }

            // Sorting after each insertion keeps the ring's edge list in SideComparator order,
            // which computeRoutes follows when it hands out ports.
            ring.edges.sort(this.sideComparator);
            it = it.next();
        }
    }

    /**
     * Walks the node's loops and touches the same segments computeRoutes will read for each case,
     * including alignSides on the side between the ends when they are on opposite sides.
     */
    public void balanceSides(TreeNode node) {
        SideRing ring = sidesOf(node);

        ListCell it = ring.edges.firstCell();
        while (it != null) {
            Edge edge = (Edge)it.value();

            PortConstraint start = startSideOf(edge);
            PortConstraint end = endSideOf(edge);

            int ss = SideUtil.sideIndex(start.side(), 2);
            int es = SideUtil.sideIndex(end.side(), 0);

            int nodeLoc = 4 + es - ss & 0x3;
            switch (nodeLoc) {
            case 0:
                ring.middleSegment(ss).distance();
                break;
            case 1:
                ring.lastSegment(ss).distance();
                ring.firstSegment(es).distance();
                break;
            case 2:
                ring.lastSegment(ss).distance();
                ring.alignSides(ss + 1 & 0x3);
                ring.firstSegment(es).distance();
                break;
            case 3:
                ring.firstSegment(ss).distance();
                ring.lastSegment(es).distance();
            }

            it = it.next();
        }
    }

    /**
     * For each node with a ring, re-anchors the ring to the node's current box and resets its
     * segments, then for every loop in ring order computes the source port p0, the target port p1,
     * the points p2 and p3 stepped outward from them, and the bends between, appending p2, the
     * bends and p3 to the edge path.
     */
    public void computeRoutes() {
        NodeCursor it = this.graph.nodeCursor();
        while (it.ok()) {
            TreeNode node = it.node();
            if (hasSides(node)) {
                SideRing ring = sidesOf(node);
                ring.setBounds(this.graph.nodeBox(node));
                ring.flushSides();
                CellList bends = new CellList();

                ListCell t = ring.edges.firstCell();
                while (t != null) {
                    Edge edge = (Edge)t.value();
                    bends.clear();

                    PortConstraint start = startSideOf(edge);
                    PortConstraint end = endSideOf(edge);
                    int ss = SideUtil.sideIndex(start.side(), 2);
                    int es = SideUtil.sideIndex(end.side(), 0);

                    Point p0 = null;
                    Point p1 = null;
                    Point p2 = null;
                    Point p3 = null;
                    int nodeLoc = 4 + es - ss & 0x3;
                    // A free start takes the next port of the segment assignEdgesToSides chose for
                    // it, so successive loops in one segment get successive ports.
                    if (!start.isStrong()) {
                        SideSegment seg;
                        switch (nodeLoc) {
                        case 0:
                            seg = ring.middleSegment(ss);
                            p0 = seg.portLocation(seg.nextPortIndex(), 0.0D);
                            break;
                        case 1:
                        case 2:
                            seg = ring.lastSegment(ss);
                            p0 = seg.portLocation(seg.nextPortIndex(), 0.0D);
                            break;
                        case 3:
                            seg = ring.firstSegment(ss);
                            p0 = seg.portLocation(seg.nextPortIndex(), 0.0D);
                            break;
                        default:
                            p0 = null;
                        }
                        this.graph.setSourcePoint(edge, p0);
                    } else {
                        p0 = this.graph.sourcePoint(edge);

                        // A strong start keeps its point but is snapped onto its side line: odd
                        // sides (right, left) fix x to the side's anchor x, even sides (top,
                        // bottom) fix y to the anchor y.
                        if ((ss & 0x1) == 1)
                            p0 = new Point(ring.middleSegment(ss).anchorX, p0.y);
                        else
                            p0 = new Point(p0.x, ring.middleSegment(ss).anchorY);
                    }
                    if (!end.isStrong()) {
                        SideSegment seg;
                        switch (nodeLoc) {
                        case 0:
                            seg = ring.middleSegment(es);
                            p1 = seg.portLocation(seg.nextPortIndex(), 0.0D);
                            break;
                        case 1:
                        case 2:
                            seg = ring.firstSegment(es);
                            p1 = seg.portLocation(seg.nextPortIndex(), 0.0D);
                            break;
                        case 3:
                            seg = ring.lastSegment(es);
                            p1 = seg.portLocation(seg.nextPortIndex(), 0.0D);
                            break;
                        default:
                            p1 = null;
                        }

                        this.graph.setTargetPoint(edge, p1);
                    } else {
                        p1 = this.graph.targetPoint(edge);

                        if ((es & 0x1) == 1)
                            p1 = new Point(ring.middleSegment(es).anchorX, p1.y);
                        else
                            p1 = new Point(p1.x, ring.middleSegment(es).anchorY);
                    }
                    // Each end is pushed outward along its side's direction; for example, start
                    // side 0 with a distance of 10 moves p0 at (5, 0) to p2 at (5, -10).
                    switch (nodeLoc) {
                    case 0:
                        // Same side: both ends use the middle segment's distance, so p2 and p3 lie
                        // on one line parallel to the side and no bend is needed.
                        SideSegment seg = ring.middleSegment(ss);
                        double len = seg.distance();

                        seg.setDistance(len);

                        p2 = new Point(p0.x + len * dirX[ss], p0.y + len * dirY[ss]);

                        p3 = new Point(p1.x + len * dirX[es], p1.y + len * dirY[es]);
                        break;
                    case 1:
                        double f1 = ring.lastSegment(ss).distance();
                        p2 = new Point(p0.x + f1 * dirX[ss], p0.y + f1 * dirY[ss]);

                        double f2 = ring.firstSegment(es).distance();
                        p3 = new Point(p1.x + f2 * dirX[es], p1.y + f2 * dirY[es]);

                        // Adjacent sides need one bend where the two outward legs cross: from top
                        // side 0, p2 moved vertically, so the bend takes p2's y and p3's x.
                        if ((ss & 0x1) == 0) {
                            bends.add(new Point(p3.x, p2.y));
                        } else {
                            bends.add(new Point(p2.x, p3.y));
                        }
                        break;
                    case 2:
                        // Opposite sides: the path crosses the side between them, using for its
                        // two bends the common distance that alignSides gives all three of that
                        // side's segments.
                        int mid = ss + 1 & 0x3;

                        double f3 = ring.lastSegment(ss).distance();
                        p2 = new Point(p0.x + f3 * dirX[ss], p0.y + f3 * dirY[ss]);

                        double f4 = ring.firstSegment(es).distance();
                        p3 = new Point(p1.x + f4 * dirX[es], p1.y + f4 * dirY[es]);

                        seg = ring.firstSegment(mid);
                        double w = ring.alignSides(mid);

                        if ((mid & 0x1) == 0) {
                            double mh = seg.lineY(0.0D, w);
                            bends.add(new Point(p2.x, mh));
                            bends.add(new Point(p3.x, mh));
                        } else {
                            double wx = seg.lineX(0.0D, w);
                            bends.add(new Point(wx, p2.y));
                            bends.add(new Point(wx, p3.y));
                        }
                        break;
                    case 3:
                        double f5 = ring.firstSegment(ss).distance();
                        p2 = new Point(p0.x + f5 * dirX[ss], p0.y + f5 * dirY[ss]);

                        double f6 = ring.lastSegment(es).distance();
                        p3 = new Point(p1.x + f6 * dirX[es], p1.y + f6 * dirY[es]);

                        if ((ss & 0x1) == 0) {
                            bends.add(new Point(p3.x, p2.y));
                        } else {
                            bends.add(new Point(p2.x, p3.y));
                        }
                    }

                    // The path runs p2, the bends, then p3; p0 and p1 are not added as path
                    // points.
                    bends.prepend(p2);
                    bends.append(p3);

                    EdgePath outPath = this.graph.edgePath(edge);

                    ListCell cell = bends.firstCell();
                    while (cell != null) {
                        Point point = (Point)cell.value();
                        outPath.addPoint(point.x, point.y);
                        cell = cell.next();
                    }

                    t = t.next();
                }
            }
            it.next();
        }
    }

    // Without its own side constraint, an end takes the side constraint of the other end.
    PortConstraint startSideOf(Edge item) {
        // A source constraint that names a side is returned as is; otherwise the side is mirrored
        // from the target constraint, and with no target side either, the start defaults to north.
        DataProvider data = this.graph.dataProvider(PortConstraintKeys.SOURCE_KEY);
        PortConstraint startConstraint = data != null ? (PortConstraint)data.get(item) : null;
        if ((startConstraint == null) || (startConstraint.isAtAnySide())) {
            DataProvider layoutData = this.graph.dataProvider(PortConstraintKeys.TARGET_KEY);
            if (layoutData == null) {
                // Neither end has a side: the start falls back to create(NORTH), the value the north
                // branch below returns.
                return PortConstraint.create(PortConstraint.NORTH);
            }
            PortConstraint otherConstraint = (PortConstraint)layoutData.get(item);
            if ((otherConstraint == null) || (otherConstraint.isAtAnySide())) {
                return PortConstraint.create(PortConstraint.NORTH);
            }
            if (otherConstraint.isAtWest())
                return PortConstraint.create(PortConstraint.WEST);
            if (otherConstraint.isAtNorth())
                return PortConstraint.create(PortConstraint.NORTH);
            if (otherConstraint.isAtEast())
                return PortConstraint.create(PortConstraint.EAST);
            if (otherConstraint.isAtSouth()) {
                return PortConstraint.create(PortConstraint.SOUTH);
            }
        }

        return startConstraint;
    }

    PortConstraint endSideOf(Edge item) {
        // Mirror of startSideOf with the roles swapped; with no side on either end the end
        // defaults to west, so a loop with no constraints starts north and ends west.
        DataProvider layoutData = this.graph.dataProvider(PortConstraintKeys.TARGET_KEY);
        PortConstraint endConstraint = layoutData != null ? (PortConstraint)layoutData.get(item) : null;
        if ((endConstraint == null) || (endConstraint.isAtAnySide())) {
            DataProvider data = this.graph.dataProvider(PortConstraintKeys.SOURCE_KEY);
            if (data == null) {
                // Neither end has a side: the end falls back to create(WEST), the value the west
                // branch below returns.
                return PortConstraint.create(PortConstraint.WEST);
            }
            PortConstraint otherConstraint = (PortConstraint)data.get(item);
            if ((otherConstraint == null) || (otherConstraint.isAtAnySide())) {
                return PortConstraint.create(PortConstraint.WEST);
            }
            if (otherConstraint.isAtWest())
                return PortConstraint.create(PortConstraint.WEST);
            if (otherConstraint.isAtNorth())
                return PortConstraint.create(PortConstraint.NORTH);
            if (otherConstraint.isAtEast())
                return PortConstraint.create(PortConstraint.EAST);
            if (otherConstraint.isAtSouth()) {
                return PortConstraint.create(PortConstraint.SOUTH);
            }
        }

        return endConstraint;
    }

    public void setScale(double scale)
    {
        this.scale = scale;
    }
}
