/*
 * Moves the edges of its edge list into a target graph for EdgeEditor, and can also collect copies
 * of them in a new task. execute relinks each edge into the target, re-inserting detached results
 * whose ends already live there. Edges that cannot be placed that way are passed together to a
 * LayoutRunner. fork does the same, then copies every edge into a fresh EdgeFork bound to the
 * target graph and returns it.
 */
package app.graph.view;

import app.layout.LayoutContext;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeList;
import app.reflect.Graph;
import app.reflect.TreeNode;

final class EdgeFork extends EdgeOperation {

	private final EdgeEditor this$0;
	
	EdgeFork(EdgeEditor editor, Graph graph) {
		super(graph);
		this.this$0 = editor;
	}
	
	EdgeFork(EdgeEditor editor, Graph graph, Edge edge) {
		super(graph, edge);
		this.this$0 = editor;
	}
	
	/**
	 * The fork is created before the run so the copy pass at the end of runWithEdges can fill it.
	 */
	public EdgeTask fork(Graph graph) {
		EdgeFork fork = new EdgeFork(this.this$0, graph);
		this.runWithEdges(graph, fork);
		return fork;
	}
	
	public void execute(Graph graph) {
		this.runWithEdges(graph, null);
	}
	
	/**
	 * Works in two passes: relink each edge and gather the ones that could not be placed, then,
	 * only when forking, copy every edge into the fork.
	 */
	private void runWithEdges(Graph graph, EdgeFork fork) {
		boolean alternateFlow = GraphElement.alternateFlow;
		EdgeList pending = new EdgeList();
		EdgeCursor cursor = this.edgeList.edges();
		Edge edge = null;
		Edge result = null;
		int state;
		while (true) {
			if (cursor.ok()) {
				edge = cursor.edge();
				// The original edge, not the relinked match, is what goes into the pending list in
				// each failing case below.
				Edge match = EdgeEditor.relink(this.this$0, this.owner, edge, graph);
				result = match;
				if (alternateFlow) {
					state = 1;
					break;
				}
				check: {
					if (result != null) {
						if (match.getGraph() == null) {
							// a detached edge is put back only if both end nodes already live in the target graph
							TreeNode source = match.source();
							TreeNode target = match.target();
							if (source != null && source.getGraph() == graph && target != null && target.getGraph() == graph) {
								graph.reInsertEdge(match);
								if (!alternateFlow) {
									break check;
								}
							}
							pending.add(edge);
							if (!alternateFlow) {
								break check;
							}
						}
						// The result belongs to some other graph than the target, so the original
						// edge is left to the layout runner.
						if (match.getGraph() != graph) {
							pending.add(edge);
							if (alternateFlow) {
								pending.add(edge);
							}
						}
					} else {
						pending.add(edge);
					}
				}
				cursor.next();
				if (!alternateFlow) {
					continue;
				}
			}
			// All unplaced edges are handed over in one LayoutRunner run, using the editor's
			// context and policy for the target graph.
			if (!pending.isEmpty()) {
				LayoutContext context = EdgeEditor.context(this.this$0, graph);
				EdgeChangePolicy policy = EdgeEditor.policy(this.this$0, graph);
				new LayoutRunner(this.this$0, context, policy).run(this.owner, pending.edges(), graph, null);
			}
			if (fork == null) {
				return;
			}
			// The cursor is restarted so the copy pass sees the whole edge list again, not just
			// what is left after the first pass.
			cursor = this.edgeList.edges();
			state = 0;
			break;
		}
		while (true) {
			if (state == 0) {
				if (cursor.ok()) {
					// A null copy is skipped; each non-null copy is added to the fork before the
					// cursor moves on.
					edge = EdgeEditor.copyEdge(this.this$0, this.owner, cursor.edge(), graph);
					result = edge;
					state = 1;
					continue;
				}
				break;
			}
			if (result != null) {
				fork.addEdge(edge);
			}
			cursor.next();
			if (alternateFlow) {
				break;
			}
			state = 0;
		}
	}
}
