/*
 * Lays out a tree node with its children in a row below it, each child placed a fixed gap beyond
 * the merged contour of the children before it, then centers the parent horizontally over the
 * children's connectors. A leaf's shape is just its own node shape. With an odd number of children
 * the parent centers on the middle child's connector x; with an even number it centers on the
 * midpoint of the two middle connectors. The children's shapes are merged into one, and that is
 * merged into the moved parent shape.
 */
package app.layout.sides;

import app.geom.Outline;
import app.layout.tree.NodePlacer;
import app.layout.tree.SubtreeShape;
import app.reflect.Edge;
import app.reflect.TreeNode;

import java.awt.geom.Rectangle2D;

public class CenteredTreeLayout extends NodePlacer {
    private final double gap;

    public CenteredTreeLayout(double gap) {
        this.gap = gap;
    }

    protected byte defaultOrder(TreeNode node) {
        return -2; }

    protected SubtreeShape layoutChildren(TreeNode node, byte order) {
        SubtreeShape shape;
        if (node.outDegree() == 0) {
            shape = nodeShape(node);
        } else {
            SubtreeShape childrenShape = null;
            shape = nodeShape(node);

            Rectangle2D nodeBounds = shape.bounds();
            double prev = Double.MAX_VALUE;
            double last = -Double.MAX_VALUE;

            Outline contour = null;
            double centerX = 0.0D;
            int k = 0;

            Edge e = node.firstOutEdge();
            while (e != null) {
                SubtreeShape childShape = subtreeShape(e.target());

                // Gives each child a vertical connector from its connector point up to y 0, added
                // before the child is shifted sideways.
                childShape.addConnector(childShape.connectorX(), childShape.connectorY(), childShape.connectorX(), 0.0D);

                // the first child starts the contour; each later child is shifted next to it
                if (contour == null) {
                    contour = childShape.outline(1);
                } else {
                    childShape.move(-contour.distanceTo(childShape.outline(3)) + this.gap, 0.0D);
                    contour.merge(childShape.outline(1));
                }
                prev = Math.min(prev, childShape.connectorX());
                last = Math.max(last, childShape.connectorX());

                if (childrenShape == null) {
                    childrenShape = childShape;
                } else {
                    childrenShape.mergeWith(childShape);
                }

                boolean even = node.outDegree() % 2 == 0;
                // half is the index of the middle child for an odd count, or of the left of the
                // two middle children for an even count: 3 children give 1, and 4 children also
                // give 1, so children 1 and 2 are averaged.
                int half = node.outDegree() % 2 == 1 ? (node.outDegree() - 1) / 2 : node.outDegree() / 2 - 1;

                if ((even) && (k == half)) {
                    centerX = childShape.connectorX();
                }
                else if ((even) && (k == half + 1)) {
                    centerX = (centerX + childShape.connectorX()) * 0.5D;
                }
                else if (k == half) {
                    centerX = childShape.connectorX();
                }

                e = e.nextOutEdge();
                k++;
            }

            // nodeBounds was taken before any move, so the parent shifts by the difference between
            // centerX and its original center.
            shape.move(centerX - nodeBounds.getCenterX(), 0.0D);
            shape.mergeWith(childrenShape);
        }
        return shape;
    }
}
