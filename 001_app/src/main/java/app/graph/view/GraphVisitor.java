/*
 * Callback applied to one GraphElement at a time during a walk.
 */
package app.graph.view;

public interface GraphVisitor {

	void visit(GraphElement element);
}
