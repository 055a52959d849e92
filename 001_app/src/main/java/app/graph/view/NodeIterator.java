/*
 * Steps through the children of a GroupContext's root, marking each child visited by id and
 * passing it to the context's visit. It opens a GroupTraversal for each group node.
 */
package app.graph.view;

import java.util.Iterator;

import app.reflect.TreeNode;

final class NodeIterator implements BooleanIterator {

	private final Iterator iterator;
	private final GroupContext this$0;
	
	NodeIterator(GroupContext context) {
		this.this$0 = context;
		this.iterator = context.hierarchy.children(GroupContext.getRoot(context));
	}
	
	/**
	 * Stops early whenever the context's pending list is non-empty, and returns true only when the
	 * children are exhausted and the last traversal pushed in this call was popped again.
	 */
	public boolean advance() {
		boolean alternateFlow = GraphElement.alternateFlow;
		int pushed = 0;
		boolean remaining;
		while (true) {
			if (this.iterator.hasNext()) {
				remaining = this.this$0.pending.isEmpty();
				if (alternateFlow) {
					break;
				}
				if (remaining) {
					TreeNode node = (TreeNode) this.iterator.next();
					this.this$0.visited.set(node.getId());
					this.this$0.visit(node);
					if (!this.this$0.hierarchy.isGroupNode(node)) {
						continue;
					}
					// descend into the group; the traversal stays queued only if it has not finished at once
					GroupTraversal traversal = new GroupTraversal(this.this$0, node);
					int size = this.this$0.traversals.size();
					this.this$0.traversals.add(traversal);
					pushed = 1;
					if (!traversal.advance()) {
						continue;
					}
					// A traversal whose advance() returned true is removed at the index it was
					// added at, and pushed is reset.
					this.this$0.traversals.remove(size);
					pushed = 0;
					if (!alternateFlow) {
						continue;
					}
				}
			}
			remaining = this.iterator.hasNext();
			break;
		}
		return !remaining && pushed == 0;
	}
}
