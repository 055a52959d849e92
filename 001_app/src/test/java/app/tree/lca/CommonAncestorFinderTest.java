package app.tree.lca;

import static org.junit.jupiter.api.Assertions.assertSame;

import app.reflect.Graph;
import app.reflect.TreeNode;

import org.junit.jupiter.api.Test;

class CommonAncestorFinderTest {

    @Test
    void findsLowestCommonAncestor() {
        Graph g = new Graph();
        TreeNode root = g.createNode();
        TreeNode a = g.createNode();
        TreeNode b = g.createNode();
        TreeNode c = g.createNode();
        TreeNode d = g.createNode();
        TreeNode e = g.createNode();
        g.createEdge(root, a);
        g.createEdge(root, b);
        g.createEdge(a, c);
        g.createEdge(a, d);
        g.createEdge(d, e);
        Tree tree = new Tree();

        assertSame(a, new CommonAncestorFinder(tree, c, e).getAncestor());
        assertSame(root, new CommonAncestorFinder(tree, e, b).getAncestor());
        assertSame(a, new CommonAncestorFinder(tree, a, e).getAncestor());
        assertSame(d, new CommonAncestorFinder(tree, d, d).getAncestor());
    }
}
