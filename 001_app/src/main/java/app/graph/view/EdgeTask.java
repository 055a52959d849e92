package app.graph.view;

import app.reflect.Graph;

/**
 * Work on the edges of one graph that can be run against another graph.
 */
interface EdgeTask
{
	boolean accepts(Graph graph);

	void execute(Graph graph);

	/**
	 * Runs like execute and returns a task holding what the run produced.
	 */
	EdgeTask fork(Graph graph);
}
