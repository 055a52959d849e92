/*
 * Groups tree nodes, starting from one: average takes the mean of the owner's nodeValues entries
 * at the nodes' indexes, and assign shifts every node's location by s along x.
 */
package app.layout.sides;

import app.reflect.CellList;
import app.reflect.ListCursor;
import app.reflect.TreeNode;

class ValueGroup {
    CellList nodes;
    CellList inputs;
    CellList outputs;
    int index;
    int level;
    boolean pinned;
    private final GroupLayouter owner;

    ValueGroup(GroupLayouter owner, TreeNode node) {
        this.owner = owner;
        this.nodes = new CellList();
        this.nodes.append(node);
    }

    double average() {
        double v = 0.0;

        ListCursor it = this.nodes.cursor();
        while (it.ok()) {
            v += this.owner.nodeValues[((TreeNode)it.current()).index()];
            it.next();
        }
        // The constructor always adds one node, so a new group divides by at least one.
        v /= this.nodes.size();
        return v;
    }

    void assign(double s) {
        ListCursor it = this.nodes.cursor();
        while (it.ok()) {
            TreeNode node = (TreeNode)it.current();
            this.owner.graph.setLocation(node, this.owner.graph.getLocation(node).moveBy(s, 0.0));
            it.next();
        }
    }
}
