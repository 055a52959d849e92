/*
 * Traversal flags: NONE is -1, and the rest are distinct powers of two, so they can be OR-ed
 * together into one int passed to either iterator.
 */
package app.graph.view;

import java.util.Iterator;

public interface TraversalStrategy {

	int NONE = -1;
	int UP = 1;
	int DOWN = 2;
	int RIGHT = 4;
	int LEFT = 8;
	int MIDDLE = 16;
	int OUTER = 32;
	int ALL = 64;

	Iterator forwardIterator(GraphModel graph, int flags);

	Iterator reverseIterator(GraphModel graph, int flags);
}
