package layout.routing.penalty;

import layout.Graph;

/**
 * What stays the same over the edges of one routing run: the graph and its configuration.
 */
class RoutingEnvironment {
    private final Graph graph;
    private final RoutingConfiguration configuration;

    RoutingEnvironment(Graph graph, RoutingConfiguration configuration) {
        this.graph = graph;
        this.configuration = configuration;
    }

    Graph getGraph() {
        return graph;
    }

    RoutingConfiguration getConfiguration() {
        return configuration;
    }
}
