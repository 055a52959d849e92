/*
 * Finds the lowest common ancestor of two nodes once, at construction, and keeps it along with
 * where each walker stopped. Depths come from the Tree and parents from each node's link.
 */
package app.tree.lca;

import app.reflect.TreeNode;

class CommonAncestorFinder {

    private final TreeNode nodeA;
    private final TreeNode nodeB;
    private final Tree tree;
    private TreeNode ancestor, walkA, walkB;

    CommonAncestorFinder(Tree tree, TreeNode nodeA, TreeNode nodeB) {
        this.tree = tree;
        this.nodeA = nodeA;
        this.nodeB = nodeB;
        computeCommonAncestor();
    }

    // Brings both nodes to the same depth, then climbs both until they meet.
    private void computeCommonAncestor() {
        // When both nodes are the same, walkA and walkB stay null, so their getters return null.
        if (this.nodeA == this.nodeB) {
            this.ancestor = this.nodeA;
            return;
        }
        walkA = nodeA;
        walkB = nodeB;
        // With nodeA at depth 3 and nodeB at depth 5, walkB climbs twice.
        while(tree.depth(walkA) < tree.depth(walkB)) {
            walkB = walkB.getLink().getParent();
        }
        while(tree.depth(walkA) > tree.depth(walkB)) {
            walkA = walkA.getLink().getParent();
        }
        // Depths are now equal, so both walkers reach the shared ancestor on the same step.
        while(walkA != walkB) {
            walkA = walkA.getLink().getParent();
            walkB = walkB.getLink().getParent();
        }
        this.ancestor = walkA;
    }

    public TreeNode getAncestor() {
        return this.ancestor;
    }

    public TreeNode getWalkA() {
        return this.walkA;
    }

    public TreeNode getWalkB() {
        return this.walkB;
    }
}
