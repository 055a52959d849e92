/*
 * Holds the owner graph and accepts every graph except that same instance, compared by identity.
 */
package app.graph.view;

import app.reflect.Graph;

abstract class OwnerFilter implements EdgeTask {

	final Graph owner;
	
	OwnerFilter(Graph owner) {
		this.owner = owner;
	}
	
	public boolean accepts(Graph graph) {
		return graph != this.owner;
	}
}
