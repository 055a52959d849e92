package app.layout.sides;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.PortConstraint;
import app.layout.PortConstraintKeys;
import app.reflect.Edge;
import app.reflect.TreeNode;

import java.util.List;

import org.junit.jupiter.api.Test;

class EdgeRouterTest {

    private static void route(LayoutGraph graph, TreeNode node) {
        EdgeRouter router = new EdgeRouter(graph, new SideUtil());
        assertTrue(router.hasEdges());
        router.detachEdges();
        router.assignEdgesToSides();
        router.balanceSides(node);
        router.attachEdges();
        router.computeRoutes();
    }

    private static boolean outside(NodeBox b, Point p) {
        return p.x < b.x() || p.x > b.x() + b.width() || p.y < b.y() || p.y > b.y() + b.height();
    }

    @Test
    void twoSelfLoopsGetNestedBendsAroundTheCorner() {
        LayoutGraph graph = new LayoutGraph();
        TreeNode node = graph.createNode();
        TreeNode other = graph.createNode();
        graph.setNodeBox(node, 100, 100, 60, 40);
        Edge loop1 = graph.createEdge(node, node);
        Edge loop2 = graph.createEdge(node, node);
        Edge plain = graph.createEdge(node, other);

        route(graph, node);

        NodeBox box = graph.nodeBox(node);
        for (Edge loop : new Edge[] { loop1, loop2 }) {
            List<Point> pts = graph.edgePath(loop).points();
            // Without constraints a loop leaves north and returns west: out, one bend, back in.
            assertEquals(3, pts.size());
            for (Point p : pts) {
                assertTrue(outside(box, p), p + " lies on or outside the box");
            }
            assertEquals(box.y(), graph.sourcePoint(loop).y, 1e-9);
            assertEquals(box.x(), graph.targetPoint(loop).x, 1e-9);
            Point bend = pts.get(1);
            assertTrue(bend.x < box.x() && bend.y < box.y(), "bend lies beyond the north-west corner");
        }
        // The second loop runs outside the first one.
        assertTrue(graph.edgePath(loop2).points().get(1).x < graph.edgePath(loop1).points().get(1).x);
        assertEquals(0, graph.edgePath(plain).pointCount());
        assertTrue(loop1.getGraph() == graph && loop2.getGraph() == graph);
    }

    @Test
    void loopsBetweenOppositeSidesPassTheSideBetweenEachOnItsOwnLine() {
        LayoutGraph graph = new LayoutGraph();
        TreeNode node = graph.createNode();
        graph.setNodeBox(node, 0, 0, 50, 30);
        Edge loop = graph.createEdge(node, node);
        Edge outer = graph.createEdge(node, node);
        graph.addDataProvider(PortConstraintKeys.SOURCE_KEY, e -> PortConstraint.create(PortConstraint.NORTH));
        graph.addDataProvider(PortConstraintKeys.TARGET_KEY, e -> PortConstraint.create(PortConstraint.SOUTH));

        route(graph, node);

        List<Point> pts = graph.edgePath(loop).points();
        assertEquals(4, pts.size());
        assertTrue(pts.get(0).y < 0, "leaves above the box");
        assertTrue(pts.get(3).y > 30, "returns below the box");
        // Both bends lie on one vertical line right of the east side.
        assertEquals(pts.get(1).x, pts.get(2).x, 1e-9);
        assertTrue(pts.get(1).x > 50);
        assertFalse(pts.get(1).y == pts.get(2).y);
        // The second loop passes on a line of its own, further out.
        assertTrue(graph.edgePath(outer).points().get(1).x > pts.get(1).x);
    }
}
