/*
 * Walks the builder's tree from the root's node as a resumable step that queues work on the
 * builder's shared step list. Each taken node gets a single-node step, and nodes are gathered into
 * runs. A run becomes a group route step when a group node starts a new run or when the iteration
 * ends. Steps that finish at once are removed again, and unfinished ones stay queued.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.Iterator;

import app.reflect.TreeNode;

final class GroupIterator implements BooleanIterator {

    private final RouteBuilder builder;
    private final Iterator iterator;
    /**
     * Nodes gathered since the last group step; a group node closes the current run and begins the
     * next one.
     */
    private ArrayList pendingNodes;

    GroupIterator(final RouteBuilder builder) {
        this.builder = builder;
        iterator = builder.tree.iteratorOf(builder.tree.nodeFor(builder.root));
        pendingNodes = new ArrayList();
    }

    public boolean advance() {
        boolean trace = GraphElement.traceEnabled;
        // set while a group step has been queued but could not be run yet
        boolean groupOpen = false;
        boolean flag;
        while (true) {
            if (iterator.hasNext()) {
                // Nodes are taken only while the builder has no pending work; otherwise the loop
                // exits and advance reports not finished.
                flag = builder.pending.isEmpty();
                if (trace) {
                    break;
                }
                if (flag) {
                    TreeNode node = (TreeNode)iterator.next();
                    SingleNodeStep nodeStep = new SingleNodeStep(builder, node);
                    int index = builder.steps.size();
                    builder.steps.add(nodeStep);
                    // A group node flushes the nodes gathered before it into one group step, but
                    // only if some are gathered.
                    if (builder.tree.isGroupNode(node) && !pendingNodes.isEmpty()) {
                        GroupRouteStep groupStep = new GroupRouteStep(builder, pendingNodes);
                        int stepCount = builder.steps.size();
                        builder.steps.add(groupStep);
                        groupOpen = true;
                        if (groupStep.run()) {
                            // It finished at once, so it is taken off the list again; stepCount is
                            // its position.
                            builder.steps.remove(stepCount);
                            groupOpen = false;
                        }
                        pendingNodes = new ArrayList();
                    }
                    pendingNodes.add(node);
                    // A node step that did not finish, or any step taken while a group step is
                    // still open, stays in the list and the walk moves on.
                    if (groupOpen || !nodeStep.run()) {
                        continue;
                    }
                    builder.steps.remove(index);
                    if (!trace) {
                        continue;
                    }
                }
            }
            flag = iterator.hasNext();
            break;
        }
        // Once the tree is exhausted, the last run is flushed the same way; for example, nodes A
        // and B with no later group node form the final group.
        if (!flag && !pendingNodes.isEmpty()) {
            GroupRouteStep groupStep = new GroupRouteStep(builder, pendingNodes);
            int stepCount = builder.steps.size();
            builder.steps.add(groupStep);
            groupOpen = true;
            if (groupStep.run()) {
                builder.steps.remove(stepCount);
                groupOpen = false;
            }
            pendingNodes = new ArrayList();
        }
        // True only when every node was taken and the last group step made in this call finished.
        return !iterator.hasNext() && !groupOpen;
    }
}
