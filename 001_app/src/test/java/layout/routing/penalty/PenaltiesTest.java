package layout.routing.penalty;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import base.Node;
import java.util.Collections;
import java.util.List;
import layout.Direction;
import layout.Graph;
import layout.grouping.GroupHierarchy;
import org.junit.jupiter.api.Test;

class PenaltiesTest {

    private static Cell cell(double x, double y, double w, double h, Object key, List nodes) {
        Cell c = new Cell(x, y, w, h);
        c.setData(key, nodes);
        return c;
    }

    private static Junction junction(int type) {
        return new Junction((byte) type, Direction.RIGHT, null, Direction.DOWN, null);
    }

    /** Segment penalties adjustSegments gives for one candidate per junction type. */
    private static double[] costs(AbstractPenalty p, PathElement el, Cell target, Segment cand, int... types) {
        Segment[] segs = new Segment[types.length];
        Junction[] ends = new Junction[types.length];
        for (int i = 0; i < types.length; i++) {
            segs[i] = cand;
            ends[i] = junction(types[i]);
        }
        double[] pens = new double[types.length];
        p.adjustSegments(el, target, segs, ends, pens, new double[types.length]);
        return pens;
    }

    private static RoutingContext context(Graph g, RoutingOptions o, RouteEnds ends, Cell source, Cell target) {
        return new RoutingContext(new RoutingEnvironment(g, new RoutingConfiguration()), o, "edge", ends,
                source, target);
    }

    private static void bind(AbstractPenalty p, RoutingContext ctx) {
        p.attachListeners(ctx);
        p.configure(ctx);
        p.refreshListeners(ctx);
    }

    @Test
    void nodeEdgeBendPenaltyChargesBendsNearNodes() {
        Graph g = new Graph();
        Node near = g.createNode(100, 0, 20, 20);
        Node far = g.createNode(100, 200, 20, 20);
        RoutingOptions o = new RoutingOptions();
        o.getPenaltySettings().setBendsInNodeToEdgeDistancePenalty(5.0);
        Cell target = new Cell(0, 100, 10, 10);
        RoutingContext ctx = context(g, o, new RouteEnds(null, null), new Cell(0, 0, 10, 10), target);
        NodeEdgeBendPenalty p = new NodeEdgeBendPenalty();
        bind(p, ctx);

        Segment moving = new Segment(0, 50, 10, false);
        PathElement nearEl = new PathElement(cell(0, 0, 50, 20, CellKeys.NEARBY_NODES, List.of(near)), null,
                Direction.RIGHT, moving);
        PathElement farEl = new PathElement(cell(0, 0, 50, 20, CellKeys.NEARBY_NODES, List.of(far)), null,
                Direction.RIGHT, moving);
        Segment cand = new Segment(0, 10, 50, true);

        // Types 0 and 4 cost nothing, type 1 the full penalty; type 3 only when no node is ahead.
        assertArrayEquals(new double[] { 0, 5, 0, 0 }, costs(p, nearEl, target, cand, 0, 1, 4, 3));
        assertArrayEquals(new double[] { 5 }, costs(p, farEl, target, cand, 3));

        o.getPenaltySettings().setBendsInNodeToEdgeDistancePenalty(0.0);
        p.configure(ctx);
        assertArrayEquals(new double[] { 0 }, costs(p, nearEl, target, cand, 1));
    }

    @Test
    void groupNodeCrossingPenaltyChargesEnteringAndLeavingGroups() {
        Graph g = new Graph();
        Node group = g.createNode(50, 50, 100, 100);
        GroupHierarchy hierarchy = new GroupHierarchy();
        hierarchy.setGroupNode(group, true);
        RoutingOptions o = new RoutingOptions();
        o.getPenaltySettings().setGroupNodeCrossingPenalty(7.0);
        Node a = g.createNode(0, 0, 10, 10);
        Node b = g.createNode(300, 300, 10, 10);
        RouteEnds ends = new RouteEnds(new RouteEnd(a, g.getBoundingBox(a), false),
                new RouteEnd(b, g.getBoundingBox(b), false));
        Cell outside = cell(0, 0, 10, 10, CellKeys.COVERING_NODES, Collections.emptyList());
        Cell inside = cell(90, 90, 10, 10, CellKeys.COVERING_NODES, List.of(group));
        RoutingContext ctx = context(g, o, ends, outside, cell(300, 300, 10, 10, CellKeys.COVERING_NODES,
                Collections.emptyList()));
        GroupNodeCrossingPenalty p = new GroupNodeCrossingPenalty();
        p.bindGroupSource(() -> hierarchy);
        bind(p, ctx);

        PathElement start = new PathElement(outside, null, Direction.RIGHT, new Segment(0, 10, 5, false));
        // Stepping into a group that holds neither end: every candidate is charged once.
        assertArrayEquals(new double[] { 7, 7 }, costs(p, start, inside, new Segment(0, 10, 95, true), 1, 2));
        // Staying outside costs nothing.
        assertArrayEquals(new double[] { 0 }, costs(p, start, outside, new Segment(0, 10, 5, true), 1));

        PathElement in = new PathElement(inside, start, Direction.RIGHT, null);
        assertEquals(7.0, p.transitionPenalty(in));
        assertEquals(0.0, p.transitionPenalty(start));
        ctx.getEnvironment().getConfiguration().exclude("edge");
        assertEquals(0.0, p.transitionPenalty(in));
    }

    @Test
    void firstLastSegmentPenaltyChargesShortFirstSegments() {
        Graph g = new Graph();
        Node src = g.createNode(0, 0, 20, 20);
        RoutingOptions o = new RoutingOptions();
        o.getPenaltySettings().setMinimalSegmentLengthPenalty(3.0);
        o.setMinimalFirstSegmentLength(10.0);
        RouteEnds ends = new RouteEnds(new RouteEnd(src, g.getBoundingBox(src), false), null);
        Cell source = new Cell(0, 0, 20, 20);
        Cell target = new Cell(200, 0, 20, 20);
        RoutingContext ctx = context(g, o, ends, source, target);
        FirstLastSegmentPenalty p = new FirstLastSegmentPenalty();
        bind(p, ctx);

        // The element's segment leaves the source; ranges are [-10, 30] on both axes.
        PathElement el = new PathElement(new Cell(20, 0, 20, 20), null, Direction.RIGHT, new Segment(10, 40, 10, false));
        assertArrayEquals(new double[] { 3, 0 }, costs(p, el, target, new Segment(0, 20, 25, true), 1, 0));
        assertArrayEquals(new double[] { 0 }, costs(p, el, target, new Segment(0, 20, 50, true), 1));
        // Type 2 compares the candidate's extent with the range across it.
        assertArrayEquals(new double[] { 3 }, costs(p, el, target, new Segment(25, 60, 50, true), 2));

        el.setFixed(true);
        assertArrayEquals(new double[] { 0 }, costs(p, el, target, new Segment(0, 20, 25, true), 1));

        // The element after a fixed one starts a segment; a straight aligned one does not.
        PathElement next = new PathElement(new Cell(40, 0, 20, 20), el, Direction.RIGHT, new Segment(40, 60, 10, false));
        p.updateFlag(next, ctx, (byte) 1);
        assertEquals(true, next.isSegmentStart());
        el.setFixed(false);
        p.updateFlag(next, ctx, (byte) 1);
        assertEquals(false, next.isSegmentStart());
    }
}
