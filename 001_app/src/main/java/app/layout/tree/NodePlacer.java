package app.layout.tree;

import app.reflect.Edge;
import app.reflect.TreeNode;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Tree layout driver: places a tree bottom up. Each child's subtree is placed first, with its root
 * at the top left origin, then moved below its parent by the parent's height plus the level
 * distance; layoutChildren of the concrete placer then arranges the children and the parent.
 */
public abstract class NodePlacer {
    private static final double DEFAULT_SIZE = 30.0D;

    private final Map<TreeNode, Rectangle2D> sizes = new HashMap<>();
    private final Map<TreeNode, SubtreeShape> shapes = new HashMap<>();
    private double levelDistance = 20.0D;

    public void setNodeSize(TreeNode node, double width, double height) {
        sizes.put(node, new Rectangle2D.Double(0.0D, 0.0D, width, height));
    }

    public void setLevelDistance(double levelDistance) {
        this.levelDistance = levelDistance;
    }

    /**
     * Places the subtree below root and returns its shape; the nodes' boxes are read with
     * SubtreeShape.nodeBounds.
     */
    public SubtreeShape placeSubtree(TreeNode root) {
        double below = size(root).getHeight() + levelDistance;
        for (Edge e = root.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            SubtreeShape child = placeSubtree(e.target());
            child.move(0.0D, below);
            shapes.put(e.target(), child);
        }
        SubtreeShape shape = layoutChildren(root, defaultOrder(root));
        shapes.put(root, shape);
        return shape;
    }

    /** The order in which layoutChildren takes the children. */
    protected abstract byte defaultOrder(TreeNode node);

    protected abstract SubtreeShape layoutChildren(TreeNode node, byte order);

    /** A shape holding only the node, at the origin. */
    protected SubtreeShape nodeShape(TreeNode node) {
        Rectangle2D s = size(node);
        return new SubtreeShape(node, 0.0D, 0.0D, s.getWidth(), s.getHeight());
    }

    /** The placed shape of a child's subtree. */
    protected SubtreeShape subtreeShape(TreeNode node) {
        SubtreeShape shape = shapes.get(node);
        if (shape == null) {
            throw new IllegalStateException(node + " has not been placed");
        }
        return shape;
    }

    private Rectangle2D size(TreeNode node) {
        Rectangle2D s = sizes.get(node);
        return s != null ? s : new Rectangle2D.Double(0.0D, 0.0D, DEFAULT_SIZE, DEFAULT_SIZE);
    }
}
