package app.tree.lca;

import app.reflect.Edge;
import app.reflect.TreeNode;

/**
 * A rooted tree over graph nodes: a node's parent is the source of its link (first incoming edge);
 * a node without one is a root at depth 0.
 */
class Tree {

    int depth(TreeNode node) {
        int depth = 0;
        for (Edge link = node.getLink(); link != null; link = link.getParent().getLink()) {
            depth++;
        }
        return depth;
    }
}
