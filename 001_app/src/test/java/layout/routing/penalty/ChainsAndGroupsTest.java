package layout.routing.penalty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.reflect.CellList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import layout.routing.Direction;
import org.junit.jupiter.api.Test;

class ChainsAndGroupsTest {

    private static final Interval ACROSS = new Interval(2, 8);

    private static RouteNode[] row(int count) {
        RouteNode[] nodes = new RouteNode[count];
        for (int i = 0; i < count; i++) {
            nodes[i] = new RouteNode("n" + i, 10 * i, 0, 10, 10);
        }
        return nodes;
    }

    /** A chain moving east from the first node (the start entry) through the others. */
    private static RouteChain chain(RoutingTask task, RouteNode... nodes) {
        ArrayList entries = new ArrayList();
        double x = nodes[0].getMinX() + 5;
        entries.add(new PathEntry(nodes[0], Direction.EAST, ACROSS, new Interval(x, x)));
        for (int i = 1; i < nodes.length; i++) {
            entries.add(new PathEntry(nodes[i], Direction.EAST, ACROSS,
                    new Interval(nodes[i].getMinX(), nodes[i].getMaxX())));
        }
        return new RouteChain(task, entries);
    }

    @Test
    void buildsChainAndMergesPartsOverABridge() {
        RouteNode[] n = row(6);
        RoutingTask task = new RoutingTask(new RoutingOptions());
        // Another route runs across n1, so the move out of n1 crosses it once.
        task.occupy(n[1], new Span(10, 20, 5, false));

        RouteChain first = chain(task, n[0], n[1], n[2]);
        assertEquals(2, first.segmentCount());
        assertSame(n[2], first.getSegment(1).getNode());
        assertEquals(1, first.getSegment(1).getTransition().getCrossingCount());
        assertFalse(first.getSegment(1).isPenalized());
        assertEquals(0.0, first.getCost());

        RouteChain second = chain(task, n[3], n[4], n[5]);
        task.addPart(new RoutePart("s", "m1", first));
        task.addPart(new RoutePart("m2", "t", second));
        RouteNetwork net = new RouteNetwork();
        for (int i = 0; i + 1 < n.length; i++) {
            net.connect(n[i], n[i + 1]);
        }

        RouteChain merged = RouteChain.merge(task, new CostMatrix(1.0), net);
        assertNotNull(merged);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < merged.segmentCount(); i++) {
            names.add(merged.getSegment(i).getNode().getName());
        }
        // n3 is added as a bridge step: distance 10 from n2's entry (x=20) to n3's (x=30), then 20
        // to the second part's first step, which sits at the far end of n4 (x=50).
        assertEquals(Arrays.asList("n1", "n2", "n3", "n4", "n5"), names);
        assertEquals(30.0, merged.getCost(), 1e-9);
        assertSame(merged.getSegment(3), merged.getSegment(4).getPrevious());
    }

    @Test
    void mergeBridgesFromAPartOfOneStep() {
        RouteNode[] n = row(6);
        RoutingTask task = new RoutingTask(new RoutingOptions());
        // The first part's only step has no transition.
        task.addPart(new RoutePart("s", "m1", chain(task, n[0], n[1])));
        task.addPart(new RoutePart("m2", "t", chain(task, n[3], n[4], n[5])));
        RouteNetwork net = new RouteNetwork();
        for (int i = 0; i + 1 < n.length; i++) {
            net.connect(n[i], n[i + 1]);
        }

        RouteChain merged = RouteChain.merge(task, new CostMatrix(1.0), net);
        assertEquals(5, merged.segmentCount());
        assertSame(n[5], merged.getSegment(4).getNode());
    }

    @Test
    void mergeGivesNullWhenNoNeighbourBridgesTheParts() {
        RouteNode[] n = row(6);
        RoutingTask task = new RoutingTask(new RoutingOptions());
        task.addPart(new RoutePart("s", "m1", chain(task, n[0], n[1], n[2])));
        task.addPart(new RoutePart("m2", "t", chain(task, n[3], n[4], n[5])));

        assertNull(RouteChain.merge(task, new CostMatrix(1.0), new RouteNetwork()));
    }

    private static EdgePath path(Object edge, Interval first, int segments) {
        List<PathSegment> segs = new ArrayList<>();
        segs.add(new PathSegment(first, Direction.EAST, false));
        for (int i = 1; i < segments; i++) {
            segs.add(new PathSegment(new Interval(0, 5), Direction.SOUTH, false));
        }
        return new EdgePath(edge, segs, Collections.emptyList());
    }

    @Test
    void collectGroupsSharesTheChannelAndSplitsDeeper() {
        EdgePath p1 = path("e1", new Interval(0, 10), 3);
        EdgePath p2 = path("e2", new Interval(2, 8), 3);
        EdgePath p3 = path("e3", new Interval(20, 30), 3);
        PathSplitter splitter = new PathSplitter(Arrays.asList(p1, p2, p3), 0, null);

        CellList result = splitter.collectGroups();

        assertEquals(1, result.size());
        PathSplitter deeper = (PathSplitter) result.get(0);
        assertEquals(1, deeper.depth);
        assertEquals(Arrays.asList(p1, p2), deeper.items);
        SharedSection section = p1.getSegment(0).getSection();
        assertNotNull(section);
        assertSame(section, p2.getSegment(0).getSection());
        assertEquals(0, p1.getSegment(0).getTrack());
        assertEquals(1, p2.getSegment(0).getTrack());
        assertNull(p3.getSegment(0).getSection());
    }

    @Test
    void partlyOverlappingChannelsShareTheirCommonPart() {
        EdgePath p1 = path("e1", new Interval(0, 10), 3);
        EdgePath p2 = path("e2", new Interval(5, 15), 3);
        PathSplitter splitter = new PathSplitter(Arrays.asList(p1, p2), 0, null);

        CellList result = splitter.collectGroups();

        assertEquals(1, result.size());
        assertEquals(new Interval(5, 10), p1.getSegment(0).getSection().getInterval());
        assertSame(p1.getSegment(0).getSection(), p2.getSegment(0).getSection());
        assertEquals(Collections.singleton(new Interval(5, 10)), splitter.seen);
    }
}
