package app.layout.tree;

import app.geom.Outline;
import app.reflect.TreeNode;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The placed nodes and connector lines of a subtree. Its connector point, where the edge from the
 * parent attaches, is the top centre of the subtree's root. move shifts everything; mergeWith takes
 * in another shape's nodes and lines.
 */
public class SubtreeShape {
    private final Map<TreeNode, Rectangle2D.Double> nodes = new LinkedHashMap<>();
    private final List<Line2D.Double> connectors = new ArrayList<>();
    private double connectorX;
    private double connectorY;

    SubtreeShape(TreeNode root, double x, double y, double width, double height) {
        nodes.put(root, new Rectangle2D.Double(x, y, width, height));
        connectorX = x + width / 2;
        connectorY = y;
    }

    public double connectorX() {
        return connectorX;
    }

    public double connectorY() {
        return connectorY;
    }

    public void addConnector(double x1, double y1, double x2, double y2) {
        connectors.add(new Line2D.Double(x1, y1, x2, y2));
    }

    /** Bounding box of the nodes and connector lines. */
    public Rectangle2D bounds() {
        Rectangle2D r = null;
        for (Rectangle2D.Double b : nodes.values()) {
            if (r == null) {
                r = new Rectangle2D.Double(b.x, b.y, b.width, b.height);
            } else {
                r.add(b);
            }
        }
        for (Line2D.Double l : connectors) {
            r.add(l.getP1());
            r.add(l.getP2());
        }
        return r;
    }

    /**
     * Contour of the given side (0 top, 1 right, 2 bottom, 3 left) as the boxes of the nodes and
     * connector lines, taken as they are now.
     */
    public Outline outline(int side) {
        List<Rectangle2D> parts = new ArrayList<>(nodes.values());
        for (Line2D.Double l : connectors) {
            parts.add(l.getBounds2D());
        }
        return new Outline(parts);
    }

    public void move(double dx, double dy) {
        for (Rectangle2D.Double b : nodes.values()) {
            b.x += dx;
            b.y += dy;
        }
        for (Line2D.Double l : connectors) {
            l.setLine(l.x1 + dx, l.y1 + dy, l.x2 + dx, l.y2 + dy);
        }
        connectorX += dx;
        connectorY += dy;
    }

    public void mergeWith(SubtreeShape other) {
        nodes.putAll(other.nodes);
        connectors.addAll(other.connectors);
    }

    /** Box of a node of this subtree, or null. */
    public Rectangle2D nodeBounds(TreeNode node) {
        return nodes.get(node);
    }

    public Map<TreeNode, Rectangle2D.Double> nodes() {
        return Collections.unmodifiableMap(nodes);
    }
}
