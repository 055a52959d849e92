/*
 * Routes the nodes it has collected through a LayoutRunner against a target graph, using
 * EdgeEditor's context and change policy for that graph. fork runs the same routing but creates a
 * new state for the target graph first and returns it.
 */
package app.graph.view;

import app.layout.LayoutContext;
import app.reflect.Graph;
import app.reflect.TreeNode;

final class EdgeRoutingState extends EdgeCollectingState {

	private final EdgeEditor this$0;
	
	EdgeRoutingState(EdgeEditor editor, Graph graph) {
		super(graph);
		this.this$0 = editor;
	}
	
	EdgeRoutingState(EdgeEditor editor, Graph graph, TreeNode node) {
		super(graph, node);
		this.this$0 = editor;
	}
	
	public EdgeTask fork(Graph graph) {
		EdgeRoutingState state = new EdgeRoutingState(this.this$0, graph);
		this.runWithRouting(graph, state);
		return state;
	}
	
	public void execute(Graph graph) {
		this.runWithRouting(graph, null);
	}
	
	private void runWithRouting(Graph graph, EdgeRoutingState state) {
		LayoutContext context = EdgeEditor.context(this.this$0, graph);
		EdgeChangePolicy policy = EdgeEditor.policy(this.this$0, graph);
		// When forking, the new state's collection is passed as the last argument; execute passes
		// null there instead.
		new LayoutRunner(this.this$0, context, policy).run(this.owner, this.edges.nodes(), graph, state != null ? state.edges : null);
	}
}
