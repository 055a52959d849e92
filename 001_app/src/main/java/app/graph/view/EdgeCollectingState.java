/*
 * Base for edge tasks that gather TreeNode items into one NodeCollection, tied to an owner graph
 * through OwnerFilter.
 */
package app.graph.view;

import app.reflect.Graph;
import app.reflect.NodeCollection;
import app.reflect.TreeNode;

abstract class EdgeCollectingState extends OwnerFilter {

	final NodeCollection edges;
	
	EdgeCollectingState(Graph graph) {
		super(graph);
		this.edges = new NodeCollection();
	}
	
	EdgeCollectingState(Graph graph, TreeNode node) {
		super(graph);
		this.edges = new NodeCollection(node);
	}
	
	/**
	 * The given collection becomes the field itself, so later addItem calls change the caller's
	 * collection too.
	 */
	EdgeCollectingState(Graph graph, NodeCollection collection) {
		super(graph);
		this.edges = collection;
	}
	
	void addItem(TreeNode node) {
		this.edges.add(node);
	}
}
