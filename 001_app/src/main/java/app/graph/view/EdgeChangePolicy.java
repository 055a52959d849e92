/*
 * Yes/no checks for inserting, removing or keeping an item, each overloaded for a TreeNode and for
 * an Edge.
 */
package app.graph.view;

import app.reflect.Edge;
import app.reflect.TreeNode;

public interface EdgeChangePolicy {

	boolean acceptInsertion(TreeNode node);

	boolean acceptInsertion(Edge edge);

	boolean acceptRemoval(TreeNode node);

	boolean acceptRemoval(Edge edge);

	boolean acceptRetention(TreeNode node);

	boolean acceptRetention(Edge edge);
}
