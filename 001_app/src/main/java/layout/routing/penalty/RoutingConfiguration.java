package layout.routing.penalty;

import java.util.HashSet;
import java.util.Set;

/**
 * Per-edge switches of a routing run: edges excluded from the group crossing penalty.
 */
class RoutingConfiguration {
    private final Set excluded = new HashSet();

    boolean isExcluded(Object edge) {
        return excluded.contains(edge);
    }

    void exclude(Object edge) {
        excluded.add(edge);
    }
}
