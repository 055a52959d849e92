package layout.routing.penalty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The routing of one edge as parts (each with its own chain) and the spans already used by other
 * routes in each node, which a transition through that node crosses.
 */
class RoutingTask {
    private final RoutingOptions settings;
    private final List<RoutePart> parts = new ArrayList<>();
    private final Map<RouteNode, List<Span>> occupied = new HashMap<>();

    RoutingTask(RoutingOptions settings) {
        this.settings = settings;
    }

    RoutingOptions getSettings() {
        return settings;
    }

    List getParts() {
        return parts;
    }

    void addPart(RoutePart part) {
        parts.add(part);
    }

    /** Records a span of another route inside node. */
    void occupy(RouteNode node, Span span) {
        occupied.computeIfAbsent(node, k -> new ArrayList<>()).add(span);
    }

    List<Span> getOccupied(RouteNode node) {
        List<Span> list = occupied.get(node);
        return list != null ? list : new ArrayList<>();
    }
}
