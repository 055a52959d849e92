package app.layout.sides;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.layout.tree.SubtreeShape;
import app.reflect.Graph;
import app.reflect.TreeNode;

import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class CenteredTreeLayoutTest {

    private static TreeNode[] star(Graph g, int children) {
        TreeNode[] nodes = new TreeNode[children + 1];
        nodes[0] = g.createNode();
        for (int i = 1; i <= children; i++) {
            nodes[i] = g.createNode();
            g.createEdge(nodes[0], nodes[i]);
        }
        return nodes;
    }

    @Test
    void parentSitsOverTheMiddleChild() {
        Graph g = new Graph();
        TreeNode[] n = star(g, 3);
        CenteredTreeLayout layout = new CenteredTreeLayout(10.0);
        for (TreeNode node : n) {
            layout.setNodeSize(node, 30, 20);
        }
        SubtreeShape shape = layout.placeSubtree(n[0]);

        Rectangle2D c1 = shape.nodeBounds(n[1]);
        Rectangle2D c2 = shape.nodeBounds(n[2]);
        Rectangle2D c3 = shape.nodeBounds(n[3]);
        // Children side by side, gap apart, one level below the parent.
        assertEquals(c1.getMaxX() + 10.0, c2.getMinX(), 1e-9);
        assertEquals(c2.getMaxX() + 10.0, c3.getMinX(), 1e-9);
        assertEquals(c1.getMinY(), c3.getMinY(), 1e-9);
        assertEquals(c2.getCenterX(), shape.nodeBounds(n[0]).getCenterX(), 1e-9);
    }

    @Test
    void evenChildCountCentresBetweenTheTwoMiddleOnes() {
        Graph g = new Graph();
        TreeNode[] n = star(g, 4);
        CenteredTreeLayout layout = new CenteredTreeLayout(5.0);
        layout.setNodeSize(n[2], 50, 20);
        SubtreeShape shape = layout.placeSubtree(n[0]);

        double mid = (shape.nodeBounds(n[2]).getCenterX() + shape.nodeBounds(n[3]).getCenterX()) / 2;
        assertEquals(mid, shape.nodeBounds(n[0]).getCenterX(), 1e-9);
    }
}
