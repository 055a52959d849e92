/*
 * One-shot step that stores a tree node's payload in the selector's shared selected holder and
 * then selects the node; advance always reports finished.
 */
package app.graph.view;

import app.reflect.TreeNode;

final class SelectNodeStep implements BooleanIterator {

    private final TreeNode node;
    private final NodeSelector selector;

    SelectNodeStep(final NodeSelector selector, final TreeNode node) {
        this.selector = selector;
        this.node = node;
    }

    public boolean advance() {
        selector.selected.set(node.getPayload());
        selector.select(node);
        return true;
    }
}
