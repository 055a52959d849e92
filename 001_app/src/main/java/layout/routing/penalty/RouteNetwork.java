package layout.routing.penalty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which route nodes border on which: a path may step from a node to its neighbours.
 */
class RouteNetwork {
    private final Map<RouteNode, List<RouteNode>> neighbors = new HashMap<>();

    /** Makes a and b neighbours of each other. */
    void connect(RouteNode a, RouteNode b) {
        neighbors.computeIfAbsent(a, k -> new ArrayList<>()).add(b);
        neighbors.computeIfAbsent(b, k -> new ArrayList<>()).add(a);
    }

    List getNeighbors(RouteNode node) {
        List<RouteNode> list = neighbors.get(node);
        return list != null ? list : new ArrayList<>();
    }
}
