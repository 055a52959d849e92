package app.layout.sides;

import app.layout.LayoutGraph;

/**
 * Owner of ValueGroups: the graph whose nodes they move and a value per node index.
 */
class GroupLayouter {
    final LayoutGraph graph;
    final double[] nodeValues;

    GroupLayouter(LayoutGraph graph, double[] nodeValues) {
        this.graph = graph;
        this.nodeValues = nodeValues;
    }
}
